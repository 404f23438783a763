package unnamed;

/**
 * Step of a 31-based hashCode: adds a field's hash to the running value and multiplies.
 */
public abstract class HashUtil {
    /** (acc + hash of value, 0 for null) * multiplier. */
    public static int mixString(int acc, int multiplier, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
