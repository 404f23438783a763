/*
 * A set of arbitrary objects, null included, stored in two parallel arrays: `hashes` holds each
 * element's hash code in the order the binary search in `SharedHelpers` expects, and `values`
 * holds the element at the same index. Lookups binary-search the hash and then scan neighbouring
 * equal hashes with `equals`. `add` and `removeAt` shift array segments and grow or shrink
 * capacity through `allocArrays`. Discarded arrays of length 4 or 8 go to class-wide pools through
 * `recycleArrays` for reuse by any instance. Only pool access is synchronized, on the class
 * object; each instance has no locking of its own.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Head of a linked chain of cached value arrays of length 4. In each cached `Object[]`, slot 0
     * links to the next cached array and slot 1 holds its matching `int[]` hash array.
     */
    public static Object[] poolOf4;
    /**
     * Number of arrays in the 4-length chain, capped at 10 by `recycleArrays`.
     */
    public static int poolOf4Size;
    public static Object[] poolOf8;
    public static int poolOf8Size;

    public CollectionView iteratorView;
    public int[] hashes = EMPTY_INT_ARRAY;
    public Object[] values = EMPTY_OBJECT_ARRAY;
    public int size = 0;

    /**
     * Puts a hash/value array pair back into the pool matching the hash array's length; any other
     * length is simply dropped. `i` is the number of live entries. Slots 2 to `i-1` are cleared so
     * cached arrays hold no element references. Slots from `i` on are expected to be null already,
     * and slots 0 and 1 are overwritten by the pool link and the hash array.
     */
    public static void recycleArrays(int[] arr, Object[] arr2, int i) {
        if (arr.length == 8) {
            synchronized (ArraySet.class) {
                // The pool is full at 10 cached pairs; further arrays are left to the garbage
                // collector.
                if (poolOf8Size < 10) {
                    arr2[0] = poolOf8;
                    arr2[1] = arr;
                    for (int i2 = i - 1; i2 >= 2; i2--) {
                        arr2[i2] = null;
                    }
                    poolOf8 = arr2;
                    poolOf8Size++;
                }
            }
            return;
        }
        if (arr.length == 4) {
            synchronized (ArraySet.class) {
                if (poolOf4Size < 10) {
                    arr2[0] = poolOf4;
                    arr2[1] = arr;
                    for (int i3 = i - 1; i3 >= 2; i3--) {
                        arr2[i3] = null;
                    }
                    poolOf4 = arr2;
                    poolOf4Size++;
                }
            }
        }
    }

    /**
     * Replaces `hashes` and `values` with arrays of capacity `i`, taking a cached pair when `i` is
     * 4 or 8 and a pool is non-empty, otherwise allocating. It does not copy or recycle the old
     * arrays; callers keep their own references and do both.
     */
    public final void allocArrays(int i) {
        if (i == 8) {
            synchronized (ArraySet.class) {
                Object[] pooled = poolOf8;
                if (pooled != null) {
                    values = pooled;
                    poolOf8 = (Object[]) pooled[0];
                    hashes = (int[]) pooled[1];
                    // Slots 0 and 1 held the pool link and hash array; nulling them leaves the
                    // reused values array empty.
                    pooled[1] = null;
                    pooled[0] = null;
                    poolOf8Size--;
                    return;
                }
            }
        } else if (i == 4) {
            synchronized (ArraySet.class) {
                Object[] pooled = poolOf4;
                if (pooled != null) {
                    values = pooled;
                    poolOf4 = (Object[]) pooled[0];
                    hashes = (int[]) pooled[1];
                    pooled[1] = null;
                    pooled[0] = null;
                    poolOf4Size--;
                    return;
                }
            }
        }
        hashes = new int[i];
        values = new Object[i];
    }

    @Override // java.util.Collection
    public final boolean add(Object element) {
        int hash;
        int index;
        if (element == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = element.hashCode();
            index = indexOf(hash, element);
        }
        if (index >= 0) {
            return false;
        }
        // A negative search result is the bitwise complement of the insertion index, so `~`
        // recovers it.
        int indexToInsert = ~index;
        int i = this.size;
        int[] array = this.hashes;
        // Growth steps: fewer than 4 entries become 4, 4 to 7 become 8, and 8 or more grow by
        // half. For example, size 8 gives 12 and size 12 gives 18.
        if (i >= array.length) {
            int i2 = 4;
            if (i >= 8) {
                i2 = (i >> 1) + i;
            } else if (i >= 4) {
                i2 = 8;
            }
            Object[] oldValues = this.values;
            allocArrays(i2);
            int[] newHashes = this.hashes;
            if (newHashes.length > 0) {
                System.arraycopy(array, 0, newHashes, 0, array.length);
                System.arraycopy(oldValues, 0, this.values, 0, oldValues.length);
            }
            // The old pair is returned to a pool only if its length is 4 or 8; by then its
            // contents have been copied.
            recycleArrays(array, oldValues, this.size);
        }
        int i3 = this.size;
        if (indexToInsert < i3) {
            int[] hashArray = this.hashes;
            int i4 = indexToInsert + 1;
            // Shifts the tail one slot right in both arrays to open the insertion slot, keeping
            // them parallel.
            System.arraycopy(hashArray, indexToInsert, hashArray, i4, i3 - indexToInsert);
            Object[] valueArray = this.values;
            System.arraycopy(valueArray, indexToInsert, valueArray, i4, this.size - indexToInsert);
        }
        this.hashes[indexToInsert] = hash;
        this.values[indexToInsert] = element;
        this.size++;
        return true;
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection elements) {
        int oldSize = this.size;
        int newCapacity = elements.size() + oldSize;
        int[] array = this.hashes;
        boolean modified = false;
        if (array.length < newCapacity) {
            Object[] oldValues = this.values;
            allocArrays(newCapacity);
            int currentSize = this.size;
            if (currentSize > 0) {
                System.arraycopy(array, 0, this.hashes, 0, currentSize);
                System.arraycopy(oldValues, 0, this.values, 0, this.size);
            }
            recycleArrays(array, oldValues, this.size);
        }
        for (Object element : elements) {
            modified |= add(element);
        }
        return modified;
    }

    /**
     * Returns the index of `key`, or a negative value whose complement is where it would be
     * inserted. Several elements can share one hash, so after the binary search hits one entry of
     * a run, it scans forward and then backward through equal hashes. If no entry is equal, the
     * result is `~end`, where `end` is one past the run, so new elements go after existing ones
     * with the same hash.
     */
    public final int indexOf(int hash, Object key) {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        // `key` must be non-null here; null keys go through `indexOfNull`.
        int found = SharedHelpers.binarySearch(count, hash, this.hashes);
        if (found < 0 || key.equals(this.values[found])) {
            return found;
        }
        int end = found + 1;
        while (end < count && this.hashes[end] == hash) {
            if (key.equals(this.values[end])) {
                return end;
            }
            end++;
        }
        for (int i4 = found - 1; i4 >= 0 && this.hashes[i4] == hash; i4--) {
            if (key.equals(this.values[i4])) {
                return i4;
            }
        }
        return ~end;
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        // An already empty set is left as is, so the shared empty arrays are never handed to
        // `recycleArrays`.
        int i = this.size;
        if (i != 0) {
            recycleArrays(this.hashes, this.values, i);
            this.hashes = EMPTY_INT_ARRAY;
            this.values = EMPTY_OBJECT_ARRAY;
            this.size = 0;
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object key) {
        return (key == null ? indexOfNull() : indexOf(key.hashCode(), key)) >= 0;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection elements) {
        for (Object element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same search as `indexOf` for hash 0, but it compares with `==` null. A non-null element
     * whose hash code is 0 can sit in the same run.
     */
    public final int indexOfNull() {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        int found = SharedHelpers.binarySearch(count, 0, this.hashes);
        if (found < 0 || this.values[found] == null) {
            return found;
        }
        int end = found + 1;
        while (end < count && this.hashes[end] == 0) {
            if (this.values[end] == null) {
                return end;
            }
            end++;
        }
        for (int i3 = found - 1; i3 >= 0 && this.hashes[i3] == 0; i3--) {
            if (this.values[i3] == null) {
                return i3;
            }
        }
        return ~end;
    }

    /**
     * Removes the entry at index `i`, which must be below `size`. With one entry left, the arrays
     * revert to the shared empty ones. Otherwise it either shifts in place or copies into smaller
     * arrays.
     */
    public final void removeAt(int i) {
        Object[] oldValues = this.values;
        Object result = oldValues[i];
        int size = this.size;
        int[] oldHashes = this.hashes;
        if (size <= 1) {
            recycleArrays(oldHashes, oldValues, size);
            this.hashes = EMPTY_INT_ARRAY;
            this.values = EMPTY_OBJECT_ARRAY;
            this.size = 0;
        } else {
            // Shrink the backing arrays only when they are mostly empty
            if (oldHashes.length <= 8 || this.size >= oldHashes.length / 3) {
                int newSize = this.size - 1;
                this.size = newSize;
                if (i < newSize) {
                    int[] hashArray = this.hashes;
                    int next = i + 1;
                    System.arraycopy(hashArray, next, hashArray, i, newSize - i);
                    Object[] valueArray = this.values;
                    System.arraycopy(valueArray, next, valueArray, i, this.size - i);
                }
                // Clearing the vacated last slot drops the reference and keeps the rule that slots
                // from `size` on are null.
                this.values[this.size] = null;
                return;
            }
            // New capacity is the old size plus half, or 8 for small sets. For example, size 10
            // gives 15, leaving room for the remaining 9 entries.
            int newCapacity = size > 8 ? size + (size >> 1) : 8;
            allocArrays(newCapacity);
            int newSize = this.size - 1;
            this.size = newSize;
            // Copies the part before `i` and then the part after it into the fresh arrays,
            // skipping the removed entry.
            if (i > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, i);
                System.arraycopy(oldValues, 0, this.values, 0, i);
            }
            if (i < newSize) {
                int next = i + 1;
                System.arraycopy(oldHashes, next, this.hashes, i, newSize - i);
                System.arraycopy(oldValues, next, this.values, i, this.size - i);
            }
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                if (this.size == set.size()) {
                    try {
                        for (int i = 0; i < this.size; i++) {
                            if (!set.contains(this.values[i])) {
                                return false;
                            }
                        }
                        return true;
                    } catch (ClassCastException e) {
                        return false;
                    } catch (NullPointerException e) {
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        int[] hashArray = this.hashes;
        int count = this.size;
        int result = 0;
        for (int i = 0; i < count; i++) {
            result += hashArray[i];
        }
        return result;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override // java.util.Collection, java.util.Set
    public final Iterator iterator() {
        if (this.iteratorView == null) {
            this.iteratorView = new CollectionView(1, this);
        }
        CollectionView collectionView = this.iteratorView;
        if (collectionView.keySet == null) {
            collectionView.keySet = new KeySetView(collectionView, 1);
        }
        return collectionView.keySet.iterator();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object element) {
        int index = element == null ? indexOfNull() : indexOf(element.hashCode(), element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        boolean modified = false;
        for (Object element : collection) {
            modified |= remove(element);
        }
        return modified;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection elements) {
        boolean modified = false;
        for (int i = this.size - 1; i >= 0; i--) {
            if (!elements.contains(this.values[i])) {
                removeAt(i);
                modified = true;
            }
        }
        return modified;
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.size;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] target) {
        if (target.length < this.size) {
            target = (Object[]) Array.newInstance(target.getClass().getComponentType(), this.size);
        }
        System.arraycopy(this.values, 0, target, 0, this.size);
        int length = target.length;
        int i = this.size;
        if (length > i) {
            target[i] = null;
        }
        return target;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        int i = this.size;
        Object[] result = new Object[i];
        System.arraycopy(this.values, 0, result, 0, i);
        return result;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object value = this.values[i];
            // A set containing itself prints a placeholder instead of recursing into its own
            // `toString`.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
