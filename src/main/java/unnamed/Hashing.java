package unnamed;

/**
 * Step of a 31-based hashCode: adds a field's hash to the running value and multiplies.
 */
public abstract class Hashing {
    /** (acc + Long.hashCode(value)) * multiplier. */
    public static int addLong(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
