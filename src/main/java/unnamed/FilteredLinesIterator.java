package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a FilteredLines: looks ahead in the source for the next element whose predicate result
 * equals the filter's sendWhen.
 */
public final class FilteredLinesIterator implements Iterator {
    public final Iterator upstream;
    public final FilteredLines filter;
    /** -1 not fetched, 1 ready, 0 exhausted. */
    public int state = -1;
    public Object nextItem;

    public FilteredLinesIterator(FilteredLines filter) {
        this.filter = filter;
        this.upstream = filter.source.iterator();
    }

    private void advance() {
        while (this.upstream.hasNext()) {
            Object item = this.upstream.next();
            if (((Boolean) this.filter.predicate.invoke(item)).booleanValue() == this.filter.sendWhen) {
                this.nextItem = item;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object item = this.nextItem;
        this.nextItem = null;
        this.state = -1;
        return item;
    }
}
