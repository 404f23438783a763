package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * Read-only list iterator over a reversed list view: it walks the backing list's own iterator
 * backwards, so next() returns the backing list's previous element.
 */
public final class IndexIterator implements ListIterator {
    /** Iterator of the backing list, positioned at the mirror of the view index. */
    public final ListIterator listIterator;
    public final MatchOrReversedList reversed;
    public final List backing;

    public IndexIterator(MatchOrReversedList reversed, int index) {
        this.reversed = reversed;
        this.backing = (List) reversed.list;
        int size = backing.size();
        // View index 0 sits after the backing list's last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0, " + size + "].");
        }
        this.listIterator = backing.listIterator(size - index);
    }

    @Override
    public final boolean hasNext() {
        return listIterator.hasPrevious();
    }

    @Override
    public final Object next() {
        return listIterator.previous();
    }

    @Override
    public final boolean hasPrevious() {
        return listIterator.hasNext();
    }

    @Override
    public final Object previous() {
        return listIterator.next();
    }

    @Override
    public final int nextIndex() {
        return backing.size() - 1 - listIterator.previousIndex();
    }

    @Override
    public final int previousIndex() {
        return backing.size() - 1 - listIterator.nextIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
