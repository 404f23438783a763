package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

/**
 * Keeps the requests launched for a result, oldest first, and the receivers registered for them
 * by key. Logging follows the fragment manager's log level.
 */
public final class ConnectionHost {
    public final ArrayDeque pendingRequests = new ArrayDeque();
    public final Registry registry = new Registry();

    /** True when messages of this log level are written. */
    public static boolean isLoggable(int level) {
        return FragmentManager.isLoggingEnabled(level);
    }

    /** The registered receivers by key. */
    public static final class Registry {
        private final LinkedHashMap entries = new LinkedHashMap();

        public final void addEntry(ConnectionEntry entry) {
            entries.put(entry.key, entry);
        }

        /** Removes and returns the entry for key, or null when there is none. */
        public final ConnectionEntry removeEntry(Object key) {
            return (ConnectionEntry) entries.remove(key);
        }
    }
}
