/*
 * Immutable holder whose equality and hash follow the wrapped value, with null allowed as that
 * value.
 */
package unnamed;

public final class ValueWrapper {
    public static final EmptyMarker EMPTY = new EmptyMarker();
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ValueWrapper) && Checks.equal(this.value, ((ValueWrapper) other).value);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0 instead of throwing.
        if (this.value == null) {
            return 0;
        }
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        Object obj = value;
        StringBuilder append = new StringBuilder().append("Value(");
        // A Function0 value prints with its own toString; anything else prints as Value(x), for
        // example Value(42).
        return !(obj instanceof Function0) ? append.append(obj).append(')').toString() : ((Function0) obj).toString();
    }
}
