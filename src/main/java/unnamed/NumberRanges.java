package unnamed;

/**
 * Clamping numbers to a bound.
 */
public abstract class NumberRanges {
    /**
     * value, or maximum when value is larger.
     */
    public static double coerceAtMost(double value, double maximum) {
        return value > maximum ? maximum : value;
    }
}
