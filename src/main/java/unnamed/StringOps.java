package unnamed;

import kotlin.text.StringsKt;

/**
 * String helpers: those of StringUtil, plus prefix removal and truncation.
 */
public final class StringOps extends StringUtil {
    private StringOps() {
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** At most the first n characters. */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }
}
