package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: trimming, searching, splitting and shortening character sequences.
 */
public class CharSequenceUtils {
    protected CharSequenceUtils() {
    }

    /** text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /** text without the given characters at its end. */
    public static String trimEnd(String text, char[] chars) {
        int end = text.length();
        while (end > 0 && indexOfChar(chars, text.charAt(end - 1)) >= 0) {
            end--;
        }
        return text.substring(0, end);
    }

    private static int indexOfChar(char[] chars, char c) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isBlank(CharSequence text) {
        return trim(text).length() == 0;
    }

    /** Whitespace runs become one space; the ends are trimmed. */
    public static CharSequence normalize(CharSequence text) {
        return trim(text).toString().replaceAll("\\s+", " ");
    }

    /** At most the first n characters of text. */
    public static String truncate(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.length() <= n ? text : text.substring(0, n);
    }

    /** prefix followed by value, for example "позвони " + "маме". */
    public static String concat(CharSequence value, String prefix) {
        return prefix + value;
    }

    public static boolean contains(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    public static boolean containsChar(CharSequence text, char c) {
        return contains(text, c);
    }

    public static boolean containsText(CharSequence text, String part, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.toString().contains(part);
        }
        return text.toString().toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /**
     * Index of part in text from start, or -1. The mask marks defaulted arguments: bit 1 the
     * start (0), bit 2 ignoreCase (false).
     */
    public static int indexOf(CharSequence text, String part, int start, boolean ignoreCase, int mask) {
        int from = (mask & 2) != 0 ? 0 : start;
        boolean ignore = (mask & 4) == 0 && ignoreCase;
        if (ignore) {
            return text.toString().toLowerCase(Locale.ROOT).indexOf(part.toLowerCase(Locale.ROOT), from);
        }
        return text.toString().indexOf(part, from);
    }

    /**
     * Pieces of text between any of the delimiters, empty pieces kept. The mask marks defaulted
     * arguments; 6 means no case folding and no limit.
     */
    public static List split(CharSequence text, char[] delimiters, int mask) {
        ArrayList parts = new ArrayList();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (indexOfChar(delimiters, text.charAt(i)) >= 0) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    /** The part before the first c, or all of text without c. */
    public static String substringBefore(String text, char c) {
        int index = text.indexOf(c);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The part after the first c, or all of text without c. */
    public static String substringAfter(String text, char c) {
        int index = text.indexOf(c);
        return index < 0 ? text : text.substring(index + 1);
    }
}
