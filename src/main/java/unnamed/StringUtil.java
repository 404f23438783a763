package unnamed;

import kotlin.text.StringsKt;

/**
 * Prefix, suffix, comparison and replacement helpers on the Kotlin library's string functions.
 * The forms without ignoreCase compare exactly.
 */
public class StringUtil {
    protected StringUtil() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /** Whether text begins with prefix. */
    public static boolean matches(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Whether text begins with prefix (the prefix part of a prefix-and-pattern rule). */
    public static boolean matchesPattern(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Whether text ends with suffix. */
    public static boolean matchesPattern(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Every oldChar replaced by newChar. */
    public static String replace(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    public static String replaceChar(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    /** Every occurrence of oldText replaced by newText. */
    public static String replace(String text, String oldText, String newText) {
        return StringsKt.replace(text, oldText, newText, false);
    }

    public static String replaceText(String text, String oldText, String newText) {
        return StringsKt.replace(text, oldText, newText, false);
    }

    public static String replaceString(String text, String oldText, String newText) {
        return StringsKt.replace(text, oldText, newText, false);
    }
}
