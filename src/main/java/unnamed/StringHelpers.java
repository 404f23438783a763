package unnamed;

import kotlin.text.StringsKt;

/**
 * Text helpers: those of StringUtils, plus replacement and a few string builders.
 */
public final class StringHelpers extends StringUtils {
    private StringHelpers() {
    }

    public static String replace(String text, String oldText, String newText) {
        return StringsKt.replace(text, oldText, newText, false);
    }

    public static String concat(Object... parts) {
        return Strings.concat(parts);
    }

    public static StringBuilder newBuilder(Object... parts) {
        return Strings.builderOf(parts);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        return Strings.appendAll(builder, parts);
    }

    /** prefix + number + suffix, as a builder to be continued. */
    public static StringBuilder builderWithLong(long number, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    /** prefix + number + suffix. */
    public static String wrapLong(long number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
