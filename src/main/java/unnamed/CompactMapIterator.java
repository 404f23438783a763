package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a CompactMap in insertion order, giving keys (kind 0), entries (kind 1) or values
 * (kind 2). remove deletes the last returned entry from the map.
 */
public final class CompactMapIterator implements Iterator {
    public final CompactMap map;
    public final int kind;
    private int index;
    private int lastIndex = -1;

    public CompactMapIterator(CompactMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.count;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.lastIndex = this.index++;
        Object key = this.map.keys.get(this.lastIndex);
        Object value = this.map.values.get(this.lastIndex);
        switch (this.kind) {
            case 0:
                return key;
            case 1:
                return new AbstractMap.SimpleImmutableEntry(key, value);
            default:
                return value;
        }
    }

    @Override
    public final void remove() {
        if (this.lastIndex < 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        this.map.checkMutable();
        this.map.removeAt(this.lastIndex);
        this.index = this.lastIndex;
        this.lastIndex = -1;
    }
}
