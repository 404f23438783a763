package unnamed;

/**
 * String helpers. Whitespace means what Kotlin's trim treats as whitespace: Java whitespace and
 * Unicode space characters.
 */
public abstract class Texts {
    private static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && isSpace(text.charAt(start))) {
            start++;
        }
        while (end > start && isSpace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static CharSequence trimStart(CharSequence text) {
        int start = 0;
        while (start < text.length() && isSpace(text.charAt(start))) {
            start++;
        }
        return text.subSequence(start, text.length());
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isSpace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The first n characters, or the whole text when it is shorter. */
    public static String truncate(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.toString().contains(part);
        }
        String needle = part.toString();
        String haystack = text.toString();
        for (int i = 0; i + needle.length() <= haystack.length(); i++) {
            if (haystack.regionMatches(true, i, needle, 0, needle.length())) {
                return true;
            }
        }
        return false;
    }

    public static String wrap(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
