package unnamed;

/**
 * Lenient number parsing.
 */
public abstract class Numbers {
    /**
     * The decimal value of text, or null when it is empty, not a number or out of int range.
     */
    public static Integer toIntOrNull(String text) {
        return NumberParsing.parseInt(text);
    }
}
