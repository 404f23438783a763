package unnamed;

import java.util.Iterator;

/**
 * Iterator over a sequence, or over another iterator with each element passed through a
 * transform (which returns the element to yield).
 */
public final class ChainedIterator implements Iterator {
    public final Iterator source;
    public final Invokable transform;

    public ChainedIterator(kotlin.sequences.Sequence sequence) {
        this.source = sequence.iterator();
        this.transform = null;
    }

    public ChainedIterator(Iterator source, Invokable transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        Object element = this.source.next();
        return this.transform != null ? this.transform.invoke(element) : element;
    }
}
