package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live set of the keys of a CollectionView (for an ArraySet, its elements). Removing a key removes
 * its entry from the backing store. Kind 1 is the key set.
 */
public final class KeySetView extends AbstractSet {
    public final CollectionView view;
    public final int kind;

    public KeySetView(CollectionView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedStoreIterator(view, 0);
    }

    @Override
    public final int size() {
        return view.size();
    }

    @Override
    public final boolean contains(Object key) {
        return view.indexOfKey(key) >= 0;
    }

    @Override
    public final boolean remove(Object key) {
        int index = view.indexOfKey(key);
        if (index < 0) {
            return false;
        }
        view.removeAt(index);
        return true;
    }

    @Override
    public final void clear() {
        view.clearAll();
    }
}
