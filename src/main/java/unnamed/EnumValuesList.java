/*
 * Exposes an enum constant array as a read-only, random-access list. Lookups use the ordinal as
 * the index: an element counts as present only when the slot at its ordinal holds that same
 * constant. As a result, contains, indexOf and lastIndexOf run in constant time without scanning
 * the array.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumValuesList extends AbstractListBase implements SizedList, RandomAccess, Serializable {
    public final Enum[] values;

    public EnumValuesList(Enum[] entries) {
        super(0);
        this.values = entries;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum element2 = (Enum) element;
        // The identity test rejects a constant from a different enum type that happens to share
        // the ordinal.
        return (Enum) ArrayUtil.getOrNull(element2.ordinal(), this.values) == element2;
    }

    @Override // java.util.List
    public final Object get(int index) {
        Enum[] enumArr = this.values;
        int length = enumArr.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(Format.concat("index: ", index, length, ", size: "));
        }
        return enumArr[index];
    }

    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum element2 = (Enum) element;
        int ordinal = element2.ordinal();
        if ((Enum) ArrayUtil.getOrNull(ordinal, this.values) == element2) {
            return ordinal;
        }
        return -1;
    }

    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum element2 = (Enum) element;
        int ordinal = element2.ordinal();
        // Enum constants are distinct, so the last index of a constant is the same as its first
        // index.
        if ((Enum) ArrayUtil.getOrNull(ordinal, this.values) == element2) {
            return ordinal;
        }
        return -1;
    }
}
