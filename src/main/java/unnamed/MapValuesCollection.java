/*
 * Live view of a CompactMap's values. Reads and removals go straight to the map, and adding is
 * refused. Removal paths call checkMutable on the map first; clear delegates to map.clear.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection implements Collection {
    public final CompactMap map;

    public MapValuesCollection(CompactMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Calling getClass() acts as a null check: a null collection throws NullPointerException
        // before the unsupported-operation error.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        map.getClass();
        return new CompactMapIterator(map, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        CompactMap map = this.map;
        map.checkMutable();
        // Removes only the entry at the index that indexOfValue returns, so with duplicate values
        // each call removes one entry.
        int index = map.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        map.checkMutable();
        // AbstractCollection walks this view's iterator and removes matching elements through it,
        // so each removal reaches the map.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        map.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // Reads the map's count field directly.
        return map.count;
    }
}
