package unnamed;

/**
 * Strips the common indent of a multi-line text, and its blank first and last lines.
 */
public abstract class IndentTrimmer {
    public static String trimIndent(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
