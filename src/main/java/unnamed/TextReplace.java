package unnamed;

/**
 * Replaces every occurrence of a text, matching case exactly.
 */
public abstract class TextReplace {
    public static String replaceAll(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
