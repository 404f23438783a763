package unnamed;

import java.util.Iterator;

/**
 * Iterator over the matches of a match sequence (for example PatternHolder.findAll). Each element
 * is a MatcherWrapper; the sequence's own iterator does the searching.
 */
public final class MatchIterator implements Iterator {
    public final Iterator iterator;

    public MatchIterator(PatternSpec sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }
}
