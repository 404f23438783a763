/*
 * Holds a list of nullable Integer items, a key list and a timestamp, and finds where the largest
 * or smallest non-null item first appears in items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SelectionIndexTracker {
    public final ArrayList items;
    public final List keys;
    public final long timestamp;

    public SelectionIndexTracker(ArrayList arrayList, List list, long timestamp) {
        // Rejects a null key list up front; items is not checked.
        list.getClass();
        this.items = arrayList;
        this.keys = list;
        this.timestamp = timestamp;
    }

    // 1-based position of the first entry equal to the picked value, or null when nothing was picked
    public final Integer firstIndex() {
        ArrayList arrayList = this.items;
        // Picks the largest non-null item; an empty list or one holding only nulls gives null.
        Number number = (Integer) CollectionQueries.maxOrNull(ListOps.filterNotNull(arrayList));
        if (number != null) {
            int intValue = number.intValue();
            int size = arrayList.size();
            int i = 0;
            int position = 0;
            while (true) {
                if (position >= size) {
                    i = -1;
                    break;
                }
                Integer num = (Integer) arrayList.get(position);
                position++;
                if (num != null && num.intValue() == intValue) {
                    break;
                }
                i++;
            }
            // i counts misses, so this increment turns the 0-based match into a 1-based answer.
            // Example: [null, 3, 7, 7] gives max 7, first found at index 2, returning 3. The
            // no-match branch returns 0.
            i++;
            return i;
        }
        return null;
    }

    // 1-based position of the first entry equal to the picked value, or null when nothing was picked
    public final Integer lastIndex() {
        ArrayList arrayList = this.items;
        // Same search, but for the smallest non-null item instead of the largest.
        Number number = (Integer) CollectionQueries.minOrNull(ListOps.filterNotNull(arrayList));
        if (number != null) {
            int intValue = number.intValue();
            int size = arrayList.size();
            int i = 0;
            int position = 0;
            while (true) {
                if (position >= size) {
                    i = -1;
                    break;
                }
                Integer num = (Integer) arrayList.get(position);
                position++;
                if (num != null && num.intValue() == intValue) {
                    break;
                }
                i++;
            }
            i++;
            return i;
        }
        return null;
    }
}
