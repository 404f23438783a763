package unnamed;

/**
 * Steps of a 31-based hashCode: each adds a field's hash to the running value and multiplies.
 */
public abstract class HashCombiner {
    /** (acc + value) * multiplier; note the value comes first. */
    public static int combineHashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** (acc + Long.hashCode(value)) * multiplier. */
    public static int combineHashLong(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
