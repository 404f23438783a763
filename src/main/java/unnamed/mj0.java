package unnamed;

/**
 * Kotlin's isBlank: true when the text is empty or only whitespace.
 */
public abstract class mj0 {
    public static boolean O(CharSequence text) {
        return Texts.isBlank(text);
    }
}
