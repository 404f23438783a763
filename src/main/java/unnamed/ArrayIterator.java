package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over an array, first element to last. Kind 1 is the only kind created.
 */
public final class ArrayIterator implements Iterator {
    public final int kind;
    public final Object[] array;
    public int index;

    public ArrayIterator(int kind, Object[] array) {
        this.kind = kind;
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final Object next() {
        if (this.index >= this.array.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        return this.array[this.index++];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
