package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers for parsing navigation and report texts.
 */
public abstract class TextOps {
    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return Texts.contains(text, part, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return Texts.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return Texts.trim(text);
    }

    /** The first n characters of text. */
    public static String take(int n, String text) {
        return Texts.truncate(n, text);
    }

    /** Index of the first occurrence of part in text, or -1; the mask selects the defaults (start 0, case kept). */
    public static int indexOf(int mask, CharSequence text, String part) {
        return text.toString().indexOf(part);
    }

    /** Splits text at every occurrence of any of the delimiters; empty parts are kept. */
    public static List split(CharSequence text, String[] delimiters, int mask) {
        String s = text.toString();
        ArrayList parts = new ArrayList();
        int start = 0;
        int i = 0;
        while (i <= s.length()) {
            String found = null;
            for (String d : delimiters) {
                if (d.length() > 0 && s.startsWith(d, i)) {
                    found = d;
                    break;
                }
            }
            if (found != null) {
                parts.add(s.substring(start, i));
                i += found.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }
}
