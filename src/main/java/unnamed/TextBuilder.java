package unnamed;

/**
 * Message builders; parts are joined in argument order, numbers in decimal.
 */
public abstract class TextBuilder {
    /** Appends value and suffix to sb and returns the whole text. */
    public static String appendIntSuffix(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** prefix, the result code, suffix: "Not accepted (code -5)." */
    public static String formatCodeError(int code, String prefix, String suffix) {
        return prefix + code + suffix;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
