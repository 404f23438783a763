package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over one column of a CollectionView by index: column 0 reads keys, column 1 values.
 * remove() deletes the entry last returned, so iteration continues with the one after it.
 */
public final class IndexedStoreIterator implements Iterator {
    public final CollectionView view;
    public final int column;
    public int size;
    public int index;
    public boolean canRemove;

    public IndexedStoreIterator(CollectionView view, int column) {
        this.view = view;
        this.column = column;
        this.size = view.size();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = view.getElement(index, column);
        index++;
        canRemove = true;
        return element;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // The removed slot is refilled by the entries after it, so the index steps back.
        index--;
        size--;
        canRemove = false;
        view.removeAt(index);
    }
}
