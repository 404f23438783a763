/*
 * Presents either a plain array or a CollectionView as a java.util.Collection, with kind choosing
 * the backing for every call. Kind 0 is read-only, so every mutator throws. Other kinds allow
 * clear and removal, which go through to the view, but not add. Reads such as size, contains,
 * iteration and toArray are passed to the matching array helper or view method.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class WrappedCollection implements Collection {
    public final int kind;   // 0 = read-only array backing, otherwise a CollectionView backing
    /**
     * Must be an Object[] when kind is 0 and a CollectionView otherwise; a mismatch throws
     * ClassCastException on the first call.
     */
    public final Object backing;

    public WrappedCollection(int kind, Object backing) {
        this.kind = kind;
        this.backing = backing;
    }

    /**
     * Adding is rejected for both kinds; only the message differs.
     */
    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                CollectionView backing = (CollectionView) this.backing;
                backing.clearAll();
                return;
        }
    }

    /**
     * Membership is decided by value lookup: ArrayUtil.indexOf for arrays and indexOfValue for the
     * view, found when the index is non-negative.
     */
    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                Object[] backing = (Object[]) this.backing;
                if (ArrayUtil.indexOf(backing, element) >= 0) return true;
                return false;
            default:
                CollectionView cb = (CollectionView) this.backing;
                if (cb.indexOfValue(element) >= 0) return true;
                return false;
        }
    }

    /**
     * Both branches check each element with contains and stop at the first one missing; an empty
     * argument always gives true.
     */
    @Override
    public final boolean containsAll(Collection elements) {
        switch (this.kind) {
            case 0:
                Collection collection = (Collection) elements;
                if (collection.isEmpty()) return true;
                Iterator it = collection.iterator();
                while (true) {
                    if (!it.hasNext()) return true;
                    Object element = it.next();
                    if (!contains(element)) return false;
                }
            default:
                Iterator it2 = elements.iterator();
                while (it2.hasNext()) {
                    Object element2 = it2.next();
                    if (!contains(element2)) return false;
                }
                return true;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                Object[] array = (Object[]) this.backing;
                if (array.length == 0) return true;
                return false;
            default:
                CollectionView backing = (CollectionView) this.backing;
                if (backing.size() == 0) return true;
                return false;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Object[] array = (Object[]) this.backing;
                return new ArrayIterator(1, array);
            default:
                CollectionView backing = (CollectionView) this.backing;
                return new IndexedStoreIterator((CollectionView) backing, 1);
        }
    }

    /**
     * Removes only the first match found by indexOfValue, and returns false without changing
     * anything when there is none.
     */
    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                CollectionView backing = (CollectionView) this.backing;
                int idx = backing.indexOfValue(element);
                if (idx < 0) return false;
                backing.removeAt(idx);
                return true;
        }
    }

    /**
     * Removing at i shifts later elements down, so i and size are both decreased to check the same
     * index again. For example, removing {a, b} from [a, b, c] removes a at 0, checks index 0
     * again and removes b, then keeps c.
     */
    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                CollectionView backing = (CollectionView) this.backing;
                boolean changed = false;
                int size = backing.size();
                int i = 0;
                while (true) {
                    if (i >= size) return changed;
                    Object element = backing.getElement(i, 1);
                    if (elements.contains(element)) {
                        changed = true;
                        backing.removeAt(i);
                        i--;
                        size--;
                    }
                    i++;
                }
        }
    }

    /**
     * Same index-adjusting walk as removeAll, but it removes the elements that are not in the
     * argument.
     */
    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                CollectionView backing = (CollectionView) this.backing;
                boolean changed = false;
                int size = backing.size();
                int i = 0;
                while (true) {
                    if (i >= size) return changed;
                    Object element = backing.getElement(i, 1);
                    if (!elements.contains(element)) {
                        changed = true;
                        backing.removeAt(i);
                        i--;
                        size--;
                    }
                    i++;
                }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                Object[] array = (Object[]) this.backing;
                return array.length;
            default:
                CollectionView backing = (CollectionView) this.backing;
                return backing.size();
        }
    }

    /**
     * For kind 0 the backing array itself is returned when its class is exactly Object[]. A typed
     * array such as String[] is copied into a new Object[] so that storing other types into the
     * result does not throw ArrayStoreException.
     */
    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                Object[] backing = (Object[]) this.backing;
                // Ensure the returned array is a plain Object[]
                if (!backing.getClass().equals(Object[].class)) {
                    backing = Arrays.copyOf(backing, backing.length, Object[].class);
                }
                return backing;
            default:
                CollectionView cb = (CollectionView) this.backing;
                int size = cb.size();
                Object[] result = new Object[size];
                for (int i = 0; i < size; i++) {
                    result[i] = cb.getElement(i, 1);
                }
                return result;
        }
    }

    /**
     * Array filling is handed to the shared helper for arrays and to the view's own toArray
     * otherwise.
     */
    @Override
    public final Object[] toArray(Object[] destination) {
        switch (this.kind) {
            case 0:
                return LicenseManager.toTypedArray(this, destination);
            default:
                CollectionView cb = (CollectionView) this.backing;
                return cb.toArray(1, destination);
        }
    }
}
