package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutable single-field holder; state stays null until assigned.
 */
final public class StateHolder {
    public SessionState state;

    // The state of one WarningWatcher run (see the int constructor).
    /** Baseline of the last accepted values by symbol; null until the first poll. */
    public Map snapshot;
    /** Changed values by symbol that wait for a second poll to confirm them. */
    public HashMap pending;
    /** The flags to compare, in report order. */
    public List items;

    public StateHolder() {
    }

    /**
     * A fresh WarningWatcher state; the watcher passes 9. It has no baseline yet, nothing pending,
     * and the watcher's instrument flags as items.
     */
    public StateHolder(int kind) {
        this.pending = new HashMap();
        this.items = WarningWatcher.instruments;
    }
}
