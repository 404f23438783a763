package unnamed;

import kotlin.text.StringsKt;

/**
 * Text matching for log routing.
 */
public final class StringMatching {
    private StringMatching() {
    }

    /** Whether text begins with prefix. */
    public static boolean textMatches(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
