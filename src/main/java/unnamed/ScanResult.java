/*
 * Holds one scan's timestamp and item list, and derives views from the items by their status:
 * filtered lists, counts, the highest severity among active items, a symbol-to-value map and an
 * overall status. Each query walks the list again, so nothing is cached and results reflect the
 * list's current contents. Equality and the hash code both use the two fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Результат сканирования. */
public final class ScanResult {
    public final long timeMs;
    public final ArrayList items;

    public ScanResult(long timeMs, ArrayList items) {
        this.timeMs = timeMs;
        this.items = items;
    }

    /**
     * Returns the items with status ACTIVE, in list order; the list is empty when none match.
     */
    public final ArrayList activeItems() {
        ArrayList list = new ArrayList<>();
        ArrayList items = this.items;
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object o = items.get(i);
            i++;
            if (((ScanItem) o).status == DeviceState.ACTIVE) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Picks the active item with the highest severity level. On ties the earliest item wins,
     * because only a strictly greater level replaces it. Returns null when no item is active.
     */
    public final Severity maxEntry() {
        Iterator iterator = activeItems().iterator();
        Object max;
        if (!iterator.hasNext()) {
            max = null;
        } else {
            max = iterator.next();
            if (iterator.hasNext()) {
                int maxLevel = ((ScanItem) max).entry.severity.level;
                do {
                    Object next = iterator.next();
                    int level = ((ScanItem) next).entry.severity.level;
                    if (maxLevel < level) {
                        max = next;
                        maxLevel = level;
                    }
                } while (iterator.hasNext());
            }
        }
        ScanItem item = (ScanItem) max;
        if (item != null) {
            return item.entry.severity;
        }
        return null;
    }

    /**
     * Counts items whose status is anything but UNAVAILABLE; an empty list returns 0 at once.
     */
    public final int countAvailable() {
        ArrayList items = this.items;
        boolean empty = items.isEmpty();
        int count = 0;
        if (empty) {
            return 0;
        }
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object o = items.get(i);
            i++;
            // The overflow branch only fires if the count wraps past Integer.MAX_VALUE.
            if (((ScanItem) o).status != DeviceState.UNAVAILABLE && ++count < 0) {
                CollectionUtils.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    /**
     * Returns the items with status SUSPECT, in list order.
     */
    public final ArrayList suspectItems() {
        ArrayList list = new ArrayList<>();
        ArrayList items = this.items;
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object o = items.get(i);
            i++;
            if (((ScanItem) o).status == DeviceState.SUSPECT) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Counts UNAVAILABLE items; added to countAvailable, it always equals the list size.
     */
    public final int countUnavailable() {
        ArrayList items = this.items;
        boolean empty = items.isEmpty();
        int count = 0;
        if (empty) {
            return 0;
        }
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object o = items.get(i);
            i++;
            if (((ScanItem) o).status == DeviceState.UNAVAILABLE && ++count < 0) {
                CollectionUtils.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ScanResult) {
                ScanResult other = (ScanResult) object;
                if (timeMs == other.timeMs && items.equals(other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Maps entry.symbol to value for items with a non-null value, in list order. A repeated symbol
     * keeps its first position in the map but takes the later value.
     */
    public final LinkedHashMap toValueMap() {
        ArrayList list = new ArrayList<>();
        ArrayList items = this.items;
        int size = items.size();
        int i = 0;
        int j = 0;
        while (j < size) {
            Object o = items.get(j);
            j++;
            if (((ScanItem) o).value != null) {
                list.add(o);
            }
        }
        // Sizes the map for the filtered count, never below 16.
        int capacity = MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(list));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        int filteredSize = list.size();
        while (i < filteredSize) {
            Object o = list.get(i);
            i++;
            ScanItem item = (ScanItem) o;
            String id = item.entry.symbol;
            Integer value = item.value;
            map.put(id, value);
        }
        return map;
    }

    /**
     * Checks run in priority order: no available items gives NO_DATA, then any ACTIVE item gives
     * ISSUES, then any SUSPECT item gives UNUSUAL, else CLEAR. An empty list gives NO_DATA.
     */
    public final ScanStatus getOverallStatus() {
        if (countAvailable() == 0) {
            return ScanStatus.NO_DATA;
        }
        if (!activeItems().isEmpty()) {
            return ScanStatus.ISSUES;
        }
        if (!suspectItems().isEmpty()) {
            return ScanStatus.UNUSUAL;
        }
        return ScanStatus.CLEAR;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the time hash plus the items hash, from the same fields that equals
        // compares.
        int v = Long.hashCode(timeMs) * 31;
        return items.hashCode() + v;
    }

    @Override
    public final String toString() {
        return "ScanResult(timeMs=" + timeMs + ", items=" + items + ")";
    }
}
