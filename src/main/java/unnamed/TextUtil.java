package unnamed;

/**
 * Small text helpers: joining, searching and blank checks.
 */
public abstract class TextUtil {
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return Texts.contains(text, part, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return Texts.isBlank(text);
    }

    /** prefix followed by the number. */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
