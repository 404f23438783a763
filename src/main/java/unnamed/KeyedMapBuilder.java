package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Insertion-ordered key/value store behind a set or map builder. Entries live in parallel arrays;
 * presenceArray[i] is -1 for a removed slot, so slot numbers stay valid until clear(). Once
 * isReadOnly is set every change throws.
 */
public final class KeyedMapBuilder implements Serializable {
    /** Shared read-only empty instance. */
    public static final KeyedMapBuilder EMPTY;

    static {
        KeyedMapBuilder empty = new KeyedMapBuilder();
        empty.isReadOnly = true;
        EMPTY = empty;
    }

    public Object[] keysArray = new Object[8];
    public Object[] valuesArray;
    public int[] presenceArray = new int[8];
    /** Slots used so far, removed ones included. */
    public int length;
    /** Live entries. */
    public int size;
    public boolean isReadOnly;
    private final HashMap slotByKey = new HashMap();

    public final void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Adds key and returns its new slot, or returns -slot - 1 when the key is already present.
     */
    public final int addKey(Object key) {
        checkIsMutable();
        Integer existing = (Integer) slotByKey.get(key);
        if (existing != null) {
            return -existing - 1;
        }
        if (length == keysArray.length) {
            grow();
        }
        int slot = length++;
        keysArray[slot] = key;
        presenceArray[slot] = slot;
        slotByKey.put(key, slot);
        size++;
        return slot;
    }

    /** The slot holding key, or -1. */
    public final int findKey(Object key) {
        Integer slot = (Integer) slotByKey.get(key);
        return slot != null ? slot : -1;
    }

    public final boolean containsKey(Object key) {
        return slotByKey.containsKey(key);
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    public final void removeKeyAt(int slot) {
        checkIsMutable();
        slotByKey.remove(keysArray[slot]);
        keysArray[slot] = null;
        if (valuesArray != null) {
            valuesArray[slot] = null;
        }
        presenceArray[slot] = -1;
        size--;
    }

    public final void clear() {
        checkIsMutable();
        Arrays.fill(keysArray, 0, length, null);
        if (valuesArray != null) {
            Arrays.fill(valuesArray, 0, length, null);
        }
        Arrays.fill(presenceArray, 0, length, -1);
        slotByKey.clear();
        length = 0;
        size = 0;
    }

    // Compacts when many slots are removed, otherwise doubles the arrays.
    private void grow() {
        if (size < length / 2) {
            int target = 0;
            for (int slot = 0; slot < length; slot++) {
                if (presenceArray[slot] >= 0) {
                    keysArray[target] = keysArray[slot];
                    if (valuesArray != null) {
                        valuesArray[target] = valuesArray[slot];
                    }
                    presenceArray[target] = target;
                    slotByKey.put(keysArray[target], target);
                    target++;
                }
            }
            Arrays.fill(keysArray, target, length, null);
            if (valuesArray != null) {
                Arrays.fill(valuesArray, target, length, null);
            }
            Arrays.fill(presenceArray, target, length, -1);
            length = target;
            return;
        }
        int capacity = keysArray.length * 2;
        keysArray = Arrays.copyOf(keysArray, capacity);
        if (valuesArray != null) {
            valuesArray = Arrays.copyOf(valuesArray, capacity);
        }
        presenceArray = Arrays.copyOf(presenceArray, capacity);
    }
}
