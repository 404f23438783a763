package unnamed;

import java.util.regex.Matcher;

/**
 * Regex search from a position.
 */
public abstract class MatcherUtil {
    /**
     * The first match at or after from, or null when there is none.
     */
    public static MatcherWrapper findFrom(Matcher matcher, int from, CharSequence input) {
        if (!matcher.find(from)) {
            return null;
        }
        return new MatcherWrapper(matcher, input);
    }
}
