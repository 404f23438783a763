package unnamed;

/**
 * Step of a 31-based hashCode: adds a field's hash to the running value and multiplies.
 */
public abstract class HashMixer {
    /** (acc + Boolean.hashCode(value)) * multiplier. */
    public static int mix(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
