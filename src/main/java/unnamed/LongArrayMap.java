package unnamed;

import java.util.Arrays;

/**
 * Map from long keys to objects, kept as two parallel arrays sorted by key. Removal only marks a
 * slot as deleted and sets garbage; gc() compacts the arrays, which must happen before keys[i]
 * is read by index.
 */
public final class LongArrayMap {
    private static final Object DELETED = new Object();

    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public int size() {
        if (garbage) {
            gc();
        }
        return count;
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    /** The value for key, or null. */
    public Object get(long key) {
        int index = Arrays.binarySearch(keys, 0, count, key);
        if (index < 0 || values[index] == DELETED) {
            return null;
        }
        return values[index];
    }

    public void put(long key, Object value) {
        int index = Arrays.binarySearch(keys, 0, count, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (index < count && values[index] == DELETED) {
            keys[index] = key;
            values[index] = value;
            return;
        }
        if (garbage && count >= keys.length) {
            gc();
            index = ~Arrays.binarySearch(keys, 0, count, key);
        }
        if (count >= keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, count - index);
        System.arraycopy(values, index, values, index + 1, count - index);
        keys[index] = key;
        values[index] = value;
        count++;
    }

    public void delete(long key) {
        int index = Arrays.binarySearch(keys, 0, count, key);
        if (index >= 0 && values[index] != DELETED) {
            values[index] = DELETED;
            garbage = true;
        }
    }

    /** Drops the deleted slots so that indices run over live entries only. */
    public void gc() {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (values[i] != DELETED) {
                keys[kept] = keys[i];
                values[kept] = values[i];
                kept++;
            }
        }
        Arrays.fill(values, kept, count, null);
        count = kept;
        garbage = false;
    }
}
