package unnamed;

import java.net.URI;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Text helpers, most of them the Kotlin library's own string functions (kotlin.text). The
 * trailing int some of them take is the caller's mask of arguments left at their default; the
 * defaults are what these methods use.
 */
public class StringUtils {
    protected StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String trimEnd(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** Index of c from start, or -1. */
    public static int indexOf(CharSequence text, char c, int start, int defaults) {
        return StringsKt.indexOf(text, c, start, false);
    }

    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, start, ignoreCase);
    }

    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, start, ignoreCase);
    }

    public static List lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** The parts between the delimiters; with no delimiters the whole text is one part. */
    public static List split(CharSequence text, char[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List split(CharSequence text, String[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List splitChars(CharSequence text, char[] delimiters, int defaults) {
        return split(text, delimiters, defaults);
    }

    public static List splitByChars(CharSequence text, char[] delimiters, int defaults) {
        return split(text, delimiters, defaults);
    }

    /** The text after the first delimiter, or missing when there is none. */
    public static String substringAfter(String text, String delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** Same as substringAfter: the key without its prefix, or missing when it lacks it. */
    public static String withPrefix(String text, String delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /** The text after the last c, or the whole text when there is none. */
    public static String substringAfterLast(String text, char c) {
        return StringsKt.substringAfterLast(text, c, text);
    }

    /** At most the first n characters. */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String abbreviate(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** The text with every c removed. */
    public static String stripChar(String text, char c) {
        return text.replace(String.valueOf(c), "");
    }

    /** The text with every occurrence of word removed. */
    public static String removeWord(String text, String word) {
        return StringsKt.replace(text, word, "", false);
    }

    public static CharSequence toCharSequence(CharSequence text) {
        return text;
    }

    /**
     * A phone number reduced to its digits, with a leading 8 or 7 of an 11-digit Russian number
     * dropped, so "+7 (912) 345-67-89" and "89123456789" compare equal.
     */
    public static String normalizeNumber(String number) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        if (digits.length() == 11 && (digits.charAt(0) == '8' || digits.charAt(0) == '7')) {
            return digits.substring(1);
        }
        return digits.toString();
    }

    /** scheme://host[:port] of a URL; the URL itself when it cannot be parsed. */
    public static String originOf(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() != null && uri.getRawAuthority() != null) {
                return uri.getScheme() + "://" + uri.getRawAuthority();
            }
        } catch (Exception ignored) {
        }
        return url;
    }

    public static String baseUrl(String url) {
        return originOf(url);
    }
}
