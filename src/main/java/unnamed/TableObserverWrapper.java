package unnamed;

import androidx.room.InvalidationTracker;

import java.util.HashSet;
import java.util.Set;

/**
 * An observer of some tables, with the tables' ids in the modification log and their names. It is
 * told only about the invalidated ids that are among its own tables.
 */
public final class TableObserverWrapper {
    public final InvalidationTracker.Observer observer;
    public final int[] tableIds;
    public final String[] tableNames;

    public TableObserverWrapper(InvalidationTracker.Observer observer, int[] tableIds, String[] tableNames) {
        this.observer = observer;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
    }

    /** Calls the observer with the names of its invalidated tables; none, no call. */
    public void notifyInvalidated(Set<Integer> invalidatedTableIds) {
        Set<String> invalidated = new HashSet<>();
        for (int i = 0; i < tableIds.length; i++) {
            if (invalidatedTableIds.contains(tableIds[i])) {
                invalidated.add(tableNames[i]);
            }
        }
        if (!invalidated.isEmpty()) {
            observer.onInvalidated(invalidated);
        }
    }
}
