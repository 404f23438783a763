/*
 * An immutable pair of a position and an element, compared by value so it works as a map key or
 * set member.
 */
package unnamed;

/**
 * Represents a value with its index in a collection.
 */
public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        // Different indexes settle the result before the values are compared at all.
        if (this.index != indexedValue.index) {
            return false;
        }
        return Checks.areEqual(this.value, indexedValue.value);
    }

    public final int hashCode() {
        int hash = Integer.hashCode(this.index) * 31;
        Object obj = this.value;
        // A null value adds 0. The index is scaled by 31, so (1, null) hashes to 31 while (0,
        // null) hashes to 0.
        return hash + (obj == null ? 0 : obj.hashCode());
    }

    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
