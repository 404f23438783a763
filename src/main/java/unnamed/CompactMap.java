package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Insertion-ordered map kept in two parallel lists; count is the number of entries. Once made
 * read-only with build, every change throws UnsupportedOperationException.
 */
public final class CompactMap extends AbstractMap {
    final ArrayList keys = new ArrayList();
    final ArrayList values = new ArrayList();
    public int count;
    private boolean readOnly;

    /** Makes the map read-only and returns it. */
    public final CompactMap build() {
        checkMutable();
        this.readOnly = true;
        return this;
    }

    public final void checkMutable() {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public final int indexOfKey(Object key) {
        return this.keys.indexOf(key);
    }

    public final int indexOfValue(Object value) {
        return this.values.indexOf(value);
    }

    /** Removes the entry at index; the caller has checked that the map may change. */
    public final void removeAt(int index) {
        this.keys.remove(index);
        this.values.remove(index);
        this.count--;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final boolean isEmpty() {
        return this.count == 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @Override
    public final Object get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : this.values.get(index);
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        int index = indexOfKey(key);
        if (index >= 0) {
            return this.values.set(index, value);
        }
        this.keys.add(key);
        this.values.add(value);
        this.count++;
        return null;
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        int index = indexOfKey(key);
        if (index < 0) {
            return null;
        }
        Object old = this.values.get(index);
        removeAt(index);
        return old;
    }

    @Override
    public final void clear() {
        checkMutable();
        this.keys.clear();
        this.values.clear();
        this.count = 0;
    }

    @Override
    public final Collection values() {
        return new MapValuesCollection(this);
    }

    @Override
    public final Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new CompactMapIterator(CompactMap.this, 1);
            }

            @Override
            public int size() {
                return CompactMap.this.count;
            }
        };
    }
}
