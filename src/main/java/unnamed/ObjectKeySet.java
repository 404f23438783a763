/*
 * Presents the keys of a KeyedMapBuilder as a Set. Size, lookup, iteration and removal all go
 * straight to the shared map, so changes through the set appear in the map and the reverse. The
 * bulk mutators call checkIsMutable before the inherited element loops, so a frozen map rejects
 * the call before any element is touched.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

// Mutable set view over the keys of a KeyedMapBuilder.
public final class ObjectKeySet extends BaseMutableSet implements Serializable {
    /**
     * Shares the builder's EMPTY map rather than allocating a new one.
     */
    public static final ObjectKeySet EMPTY = new ObjectKeySet(KeyedMapBuilder.EMPTY);

    public final KeyedMapBuilder map;

    public ObjectKeySet() {
        super(0);
        this.map = new KeyedMapBuilder();
    }

    public ObjectKeySet(final KeyedMapBuilder map) {
        super(0);
        this.map = map;
    }

    @Override
    public int getSize() {
        return this.map.size;
    }

    @Override
    public boolean add(final Object t) {
        // addKey returns a non-negative index on success, so a negative result reports that the
        // set is unchanged.
        return this.map.addKey(t) >= 0;
    }

    @Override
    public boolean addAll(final Collection collection) {
        // Checking first makes a frozen map fail once, up front, instead of partway through the
        // inherited per-element loop.
        this.map.checkIsMutable();
        return super.addAll(collection);
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(final Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return new MapItemIterator(this.map, 1);
    }

    @Override
    public boolean remove(final Object o) {
        final KeyedMapBuilder map = this.map;
        map.checkIsMutable();
        // A negative index means the key is absent, so false is returned and the map is left
        // unchanged.
        final int f = map.findKey(o);
        if (f < 0) {
            return false;
        }
        map.removeKeyAt(f);
        return true;
    }

    @Override
    public boolean removeAll(final Collection collection) {
        this.map.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(final Collection collection) {
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }
}
