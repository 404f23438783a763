/*
 * Wraps a Matcher that holds a match over the given input. It exposes the match bounds, a lazily
 * built group list, and next() to find the following match.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

// ══════════════════════════════════════════════════════════════════════════════════════════════
// РЕЗУЛЬТАТ СОПОСТАВЛЕНИЯ (MatchResult)
// ══════════════════════════════════════════════════════════════════════════════════════════════

/**
 * Результат одиночного сопоставления с регулярным выражением.
 * Предоставляет доступ к найденным группам и навигацию по последовательным совпадениям.
 */
public class MatcherWrapper {
    public final Matcher matcher;
    public final CharSequence input;
    public MatchOrReversedList matchList;

    public final PatternRules destructured;

    public MatcherWrapper(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
        this.destructured = new PatternRules(this);
    }

    public final List getMatches() {
        // The list is built on the first call and reused afterwards.
        if (this.matchList == null) {
            this.matchList = new MatchOrReversedList(0, this);
        }
        return this.matchList;
    }

    public final IntRange range() {
        // start() and end() need the matcher to hold a match, and end here is exclusive.
        return Checks.rangeOf(matcher.start(), matcher.end());
    }

    /** Indices of the matched text, start to end - 1. */
    public final IndexRange getRange() {
        return new IndexRange(matcher.start(), matcher.end() - 1, 1);
    }

    public final MatcherWrapper next() {
        // An empty match advances one extra position so the same empty match is not found again:
        // an empty match at 5 searches from 6, while a match over 2..5 searches from 5.
        int i = (matcher.end() == matcher.start() ? 1 : 0) + matcher.end();
        // Past the end of input there is no further match.
        if (i <= input.length()) {
            Matcher nextMatcher = matcher.pattern().matcher(input);
            return SharedHelpers.findMatch(nextMatcher, i, input);
        }
        return null;
    }

}
