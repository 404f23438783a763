package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The objects an owner keeps across configuration changes, by key. clear drops them all, clearing
 * each one.
 */
public final class SessionState {
    public final LinkedHashMap map = new LinkedHashMap();

    public final void clear() {
        ArrayList entries = new ArrayList(this.map.values());
        this.map.clear();
        for (Object entry : entries) {
            if (entry instanceof StoreEntry) {
                ((StoreEntry) entry).clear();
            }
        }
    }
}
