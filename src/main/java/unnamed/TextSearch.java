package unnamed;

/**
 * Whether a text contains another, optionally ignoring case.
 */
public abstract class TextSearch {
    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return Texts.contains(text, part, ignoreCase);
    }
}
