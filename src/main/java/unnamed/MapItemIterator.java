package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the live slots of a KeyedMapBuilder in insertion order, skipping removed slots. Kind 1
 * yields the keys (the key set's iterator). remove() deletes the entry last returned.
 */
public final class MapItemIterator implements Iterator {
    public final KeyedMapBuilder map;
    public final int kind;
    /**
     * The next slot to look at.
     */
    public int index;
    /**
     * The slot returned by the last next(), or -1.
     */
    public int lastIndex = -1;

    public MapItemIterator(KeyedMapBuilder map, int kind) {
        this.map = map;
        this.kind = kind;
        skipRemoved();
    }

    private void skipRemoved() {
        KeyedMapBuilder map = this.map;
        while (this.index < map.length && map.presenceArray[this.index] < 0) {
            this.index++;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.length;
    }

    @Override
    public final Object next() {
        KeyedMapBuilder map = this.map;
        if (this.index >= map.length) {
            throw new NoSuchElementException();
        }
        this.lastIndex = this.index++;
        Object key = map.keysArray[this.lastIndex];
        skipRemoved();
        return key;
    }

    @Override
    public final void remove() {
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        this.map.checkIsMutable();
        this.map.removeKeyAt(this.lastIndex);
        this.lastIndex = -1;
    }
}
