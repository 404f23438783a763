package unnamed;

/**
 * Display text for a measured value.
 */
public abstract class NumberFormatter {
    /**
     * The value rounded to a whole number: 41.6 gives "42".
     */
    public static String format(double value) {
        return String.valueOf(Math.round(value));
    }
}
