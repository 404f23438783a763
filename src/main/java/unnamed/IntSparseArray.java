/*
 * Keeps int keys in ascending order in keys, parallel to values, with size counting the used
 * slots. append takes a fast path for a key above the last one and otherwise defers to insert.
 * insert binary-searches the key, then replaces the value, reuses a DELETED slot, or shifts later
 * entries right. Both methods grow the arrays by the same capacity rule when full, copying the old
 * contents.
 */
package unnamed;

import android.content.res.ColorStateList;

public final class IntSparseArray implements Cloneable {
    /**
     * Marker for a freed slot; insert may overwrite such a slot in place without shifting.
     */
    public static final Object DELETED = new Object();
    public int[] keys;
    public int size;
    public Object[] values;

    /**
     * The first (1 << n) - 12 that reaches 40 is 52 at n = 6, giving an initial capacity of 52 / 4
     * = 13.
     */
    public IntSparseArray() {
        int newSize;
        int n = 4;
        while (true) {
            if (n >= 32) {
                newSize = 40;
                break;
            }
            newSize = (1 << n) - 12;
            if (40 <= newSize) {
                break;
            }
            n++;
        }
        this.keys = new int[newSize / 4];
        this.values = new Object[newSize / 4];
    }

    public final void append(int key, ColorStateList value) {
        // A key that is not above the last one, including an equal key, goes through insert; this
        // keeps the order, and a duplicate replaces the value.
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            insert(key, value);
            return;
        }
        if (this.size >= this.keys.length) {
            // Needs room for size + 1 entries at four units each. For example, size 13 needs 56;
            // the first (1 << n) - 12 of at least 56 is 116, so the capacity becomes 29.
            int n = (this.size + 1) * 4;
            int newSize = n;
            int n2 = 4;
            // pick the next ideal capacity
            while (true) {
                if (n2 >= 32) {
                    break;
                }
                int i = (1 << n2) - 12;
                if (n <= i) {
                    newSize = i;
                    break;
                }
                n2++;
            }
            int[] allocatedKeys = new int[newSize / 4];
            int[] newKeys = allocatedKeys;
            Object[] allocatedValues = new Object[newSize / 4];
            Object[] newValues = allocatedValues;
            int[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        this.keys[this.size] = key;
        this.values[this.size] = value;
        this.size++;
    }

    public final void insert(int key, Object value) {
        int other = SharedHelpers.binarySearch(this.size, key, this.keys);
        if (other >= 0) {
            this.values[other] = value;
            return;
        }
        // A negative search result is complemented to get the slot where the key belongs.
        int i = (other ^ -1);
        if (i < this.size && this.values[i] == DELETED) {
            this.keys[i] = key;
            this.values[i] = value;
            return;
        }
        if (this.size >= this.keys.length) {
            int n = (this.size + 1) * 4;
            int newSize = n;
            int n2 = 4;
            // pick the next ideal capacity
            while (true) {
                if (n2 >= 32) {
                    break;
                }
                int i2 = (1 << n2) - 12;
                if (n <= i2) {
                    newSize = i2;
                    break;
                }
                n2++;
            }
            int[] allocatedKeys = new int[newSize / 4];
            int[] newKeys = allocatedKeys;
            Object[] allocatedValues = new Object[newSize / 4];
            Object[] newValues = allocatedValues;
            int[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        // Moves the entries from slot i onward one place right to open slot i; when i is at the
        // end, nothing moves.
        if (this.size - i != 0) {
            int[] shiftedKeys = this.keys;
            System.arraycopy(shiftedKeys, i, shiftedKeys, i + 1, this.size - i);
            Object[] shiftedValues = this.values;
            System.arraycopy(shiftedValues, i, shiftedValues, i + 1, this.size - i);
        }
        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
    }

    @Override
    public final Object clone() {
        try {
            IntSparseArray intSparseArray = (IntSparseArray) super.clone();
            // The arrays are cloned so that later writes to the copy do not reach this instance.
            intSparseArray.keys = (int[]) this.keys.clone();
            intSparseArray.values = (Object[]) this.values.clone();
            return intSparseArray;
        } catch (CloneNotSupportedException cause) {
            throw new AssertionError(cause);
        }
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // The capacity is only a sizing guess for the builder.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int n = this.keys[i];
            buffer.append(n);
            buffer.append('=');
            Object name = this.values[i];
            // A value that is this array itself prints as a placeholder instead of recursing into
            // toString.
            if (name != this) {
                buffer.append(name);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
