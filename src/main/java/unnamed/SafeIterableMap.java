/*
 * A map kept as a doubly linked list of entry nodes in head-to-tail order, with keys found by a
 * linear equals scan. Every iterator it hands out is registered as a weak key. Before an entry is
 * unlinked, each registered iterator is told about it, so one positioned on that node can move on.
 * equals, hashCode and toString all walk the map through its own iterators, which registers them
 * too.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public MapEntryNode head;
    public MapEntryNode tail;
    public final WeakHashMap iterators = new WeakHashMap();
    /**
     * removeEntry decrements this on each successful removal.
     */
    public int size = 0;

    /**
     * Compares with key.equals(obj), so a node with a null key would throw. Returns null when no
     * key matches.
     */
    public MapEntryNode findEntry(Object obj) {
        MapEntryNode mapEntryNode = this.head;
        while (mapEntryNode != null && !mapEntryNode.key.equals(obj)) {
            mapEntryNode = mapEntryNode.next;
        }
        return mapEntryNode;
    }

    public Object removeEntry(Object obj) {
        MapEntryNode findEntry = findEntry(obj);
        if (findEntry == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        if (!weakHashMap.isEmpty()) {
            for (Listener listener : (Set<Listener>) weakHashMap.keySet()) {
                // Listeners are told before unlinking, while the node's prev and next links are
                // still intact.
                listener.onEvent(findEntry);
            }
        }
        MapEntryNode prev = findEntry.prev;
        MapEntryNode next = findEntry.next;
        if (prev != null) {
            prev.next = next;
        } else {
            // For A<->B<->C, removing B sets A.next to C and C.prev to A; removing A makes B the
            // head.
            this.head = next;
        }
        MapEntryNode following = findEntry.next;
        if (following != null) {
            following.prev = prev;
        } else {
            this.tail = prev;
        }
        // Clearing the removed node's links keeps it from referencing the live list.
        findEntry.next = null;
        findEntry.prev = null;
        return findEntry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Maps of different sizes are unequal without walking entries.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        SafeIterator safeIterator;
        while (true) {
            safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                break;
            }
            SafeIterator otherIterator = (SafeIterator) it2;
            if (!otherIterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) safeIterator.next();
            Object other = otherIterator.next();
            // Entries are compared pairwise in list order, so the same mappings stored in
            // different orders compare unequal.
            if ((entry == null && other != null) || (entry != null && !entry.equals(other))) {
                return false;
            }
        }
        // Both walks must end together for the maps to be equal.
        return !safeIterator.hasNext() && !((SafeIterator) it2).hasNext();
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                return i;
            }
            // Sums the entry hash codes; an empty map gives 0.
            i += ((Map.Entry) safeIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        SafeIterator safeIterator = new SafeIterator(this.head, this.tail, 1);
        // The weak map lets an iterator disappear once its caller drops it; the Boolean value is
        // never read here.
        this.iterators.put(safeIterator, Boolean.FALSE);
        return safeIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) safeIterator.next()).toString());
            if (safeIterator.hasNext()) {
                // The separator goes only between entries, so an empty map prints "[]" and one
                // entry prints "[e]".
                sb.append(", ");
            }
        }
    }
}
