/*
 * Read-only iterator with two modes chosen by constructor. Mode 0 passes through an iterator's
 * elements but skips any already seen, keeping a HashSet in source; mode 1 yields only the
 * elements of a SwitchedIterable's source for which its transform returns true. Both look one
 * element ahead into nextItem, and state records whether that lookahead is pending, ready or
 * exhausted, so hasNext can be called repeatedly without consuming anything.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator {
    public final Iterator iterator;
    public Object nextItem;
    public final Object source;
    /**
     * Mode 0: 0 lookahead needed, 1 ready, 2 exhausted, 3 advancing. Mode 1: -1 lookahead needed,
     * 1 ready, 0 exhausted. The same number means different things in each mode.
     */
    public int state;
    public final int mode;

    public FilteringIterator(Iterator iterator, ValueFormatter valueFormatter) {
        this.mode = 0;
        this.iterator = iterator;
        iterator.getClass();
        this.source = new HashSet();
    }

    /**
     * Pulls until transform returns true for an element (state 1) or the source runs out (state
     * 0); transform must return a Boolean or the cast fails.
     */
    public void advanceToMatch() {
        SwitchedIterable switchedIterable = (SwitchedIterable) this.source;
        while (true) {
            Iterator it = this.iterator;
            if (it.hasNext()) {
                Object next = it.next();
                if (((Boolean) switchedIterable.transform.invoke(next)).booleanValue()) {
                    this.nextItem = next;
                    this.state = 1;
                    return;
                }
            } else {
                this.state = 0;
                return;
            }
        }
    }

    /**
     * State 3 stays set if the wrapped iterator throws, and hasNext then reports the FAILED state.
     * Example: source a, b, a, c yields a, b, c, because HashSet.add returns false for the second
     * a.
     */
    public boolean advanceToUnseen() {
        this.state = 3;
        while (true) {
            Iterator it = this.iterator;
            if (it.hasNext()) {
                Object next = it.next();
                if (((HashSet) this.source).add(next)) {
                    this.nextItem = next;
                    this.state = 1;
                    break;
                }
            } else {
                this.state = 2;
                break;
            }
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        boolean z;
        switch (this.mode) {
            case 0:
                int i = this.state;
                if (i != 0) {
                    z = true;
                    if (i != 1) {
                        if (i != 2) {
                            Diagnostics.error("hasNext called when the iterator is in the FAILED state.");
                        }
                        z = false;
                    }
                } else {
                    z = advanceToUnseen();
                }
                return z;
            default:
                if (this.state == -1) {
                    advanceToMatch();
                }
                return this.state == 1;
        }
    }

    /**
     * In mode 1 the lookahead is nulled once taken, so the iterator keeps no reference to an
     * element it has already returned.
     */
    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                Object obj = this.nextItem;
                int i = this.state;
                if (i == 1) {
                    this.state = 0;
                    return obj;
                }
                if (i != 2 && advanceToUnseen()) {
                    this.state = 0;
                    return this.nextItem;
                }
                throw new NoSuchElementException();
            default:
                if (this.state == -1) {
                    advanceToMatch();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj2 = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return obj2;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FilteringIterator(SwitchedIterable switchedIterable) {
        this.mode = 1;
        this.state = -1;
        this.source = switchedIterable;
        this.iterator = switchedIterable.source.iterator();
    }
}
