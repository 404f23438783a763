package unnamed;

/**
 * Hash step and ordinal helper.
 */
public abstract class IntrinsicHelpers {
    /** (acc + Boolean.hashCode(value)) * multiplier. */
    public static int combineHashBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * Ordinal of an enum constant held as an int: the stored value is ordinal + 1 (0 would be
     * null), so 1 gives 0.
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
