package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the matches of a pattern (a kind-1 PatternSpec): the first match comes from the
 * spec's source, every later one from MatcherWrapper.next(). It ends at the first null.
 */
public final class SequenceIterator implements Iterator {
    public final PatternSpec spec;
    public Object nextItem;
    /** -2 before the first match is looked for, 0 when the next one is not known yet, 1 when it is ready, 2 at the end. */
    public int nextState = -2;

    public SequenceIterator(PatternSpec spec) {
        this.spec = spec;
    }

    private void calcNext() {
        Object item = this.nextState == -2
                ? ((Supplier) this.spec.source).invoke()
                : ((MatcherWrapper) this.nextItem).next();
        this.nextItem = item;
        this.nextState = item == null ? 2 : 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState < 0 || this.nextState == 0) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState < 0 || this.nextState == 0) {
            calcNext();
        }
        if (this.nextState == 2) {
            throw new NoSuchElementException();
        }
        Object result = this.nextItem;
        // The next match is derived from this one, so the item is kept until then.
        this.nextState = 0;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
