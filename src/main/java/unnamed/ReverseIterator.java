/*
 * Iterates a SwitchedIterable's source lazily, in the source's own order, applying its transform
 * to each element as next() is called. remove() always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class ReverseIterator implements Iterator {
    public final SwitchedIterable source;

    public final Iterator iterator;

    public ReverseIterator(SwitchedIterable thing) {
        source = thing;
        iterator = source.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return source.transform.invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
