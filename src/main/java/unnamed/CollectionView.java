/*
 * Gives one index-based interface over either a RunningTransitionMap (mode 0) or an ArraySet (any
 * other mode), covering size, lookup, element read, removal, clearing and array copy. Each method
 * switches on the mode fixed at construction and casts data to match, so data must have the type
 * its mode expects or a ClassCastException follows. equalsSet is a standalone set-equality helper.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;

public final class CollectionView {
    public final int mode;
    public final Object data;
    public Set entrySet;
    public Set keySet;
    public WrappedCollection values;

    public CollectionView(int mode, Object data) {
        this.mode = mode;
        this.data = data;
    }

    /**
     * Two sets are treated as equal when their sizes match and the first contains every element of
     * the second. If containsAll throws NullPointerException or ClassCastException, the result is
     * false rather than an exception, and a non-Set argument also gives false.
     */
    public static boolean equalsSet(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set set2 = (Set) object;
            try {
                if (set.size() == set2.size() && set.containsAll(set2)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    public final void clearAll() {
        int i = this.mode;
        Object data = this.data;
        switch (i) {
            case 0:
                ((RunningTransitionMap) data).clear();
                return;
            default:
                ((ArraySet) data).clear();
                return;
        }
    }

    public final Object getElement(int index, int col) {
        int i = this.mode;
        Object data = this.data;
        switch (i) {
            case 0:
                RunningTransitionMap map = (RunningTransitionMap) data;
                // Map entries take two adjacent array slots per index, and col picks the slot
                // within the pair. For example, index 3 with col 1 reads slot 7.
                return map.array[(index << 1) + col];
            default:
                // The set has one value per index, so col is ignored here.
                return ((ArraySet) data).values[index];
        }
    }

    public final Map getMap() {
        switch (mode) {
            case 0:
                return (RunningTransitionMap) data;
            default:
                // Only mode 0 has a map behind it, so every other mode fails here.
                throw new UnsupportedOperationException("not a map");
        }
    }

    public final int size() {
        int i = this.mode;
        Object data = this.data;
        switch (i) {
            case 0:
                RunningTransitionMap map = (RunningTransitionMap) data;
                return map.size;
            default:
                return ((ArraySet) data).size;
        }
    }

    public final int indexOfKey(Object key) {
        int i = this.mode;
        Object data = this.data;
        switch (i) {
            case 0:
                return ((RunningTransitionMap) data).indexOfKey(key);
            default:
                ArraySet set = (ArraySet) data;
                // A null key is looked up through indexOfNull, since it has no hashCode. In set
                // mode indexOfKey and indexOfValue give the same result.
                return key == null ? set.indexOfNull() : set.indexOf(key.hashCode(), key);
        }
    }

    public final int indexOfValue(Object value) {
        int i = this.mode;
        Object data = this.data;
        switch (i) {
            case 0:
                RunningTransitionMap map = (RunningTransitionMap) data;
                return map.indexOfValue(value);
            default:
                ArraySet set = (ArraySet) data;
                if (value == null) {
                    return set.indexOfNull();
                }
                return set.indexOf(value.hashCode(), value);
        }
    }

    public final void removeAt(int index) {
        int i = this.mode;
        Object data = this.data;
        switch (i) {
            case 0:
                RunningTransitionMap map = (RunningTransitionMap) data;
                map.removeAt(index);
                return;
            default:
                ((ArraySet) data).removeAt(index);
                return;
        }
    }

    /**
     * i is the column passed on to getElement. A too-small array is replaced by a new one of the
     * same component type and exact size. A larger array gets null just after the last element:
     * with size 3 and length 5, slots 0 to 2 are filled, slot 3 is set to null and slot 4 is left
     * untouched.
     */
    public final Object[] toArray(int i, Object[] objArr) {
        int size = size();
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i2] = getElement(i2, i);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }
}
