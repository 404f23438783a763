package unnamed;

/**
 * Steps of a 31-based hashCode: each adds a field's hash to the running value and multiplies.
 */
public abstract class HashCodes {
    /** (acc + hash of value, 0 for null) * multiplier. */
    public static int combine(int acc, int multiplier, Object value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** (acc + Boolean.hashCode(value)) * multiplier. */
    public static int mixBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
