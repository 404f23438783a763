package unnamed;

import java.util.regex.Matcher;

/**
 * The groups of one RegexMatch by number.
 */
public final class RegexGroups {
    public final RegexMatch owner;

    public RegexGroups(RegexMatch owner) {
        this.owner = owner;
    }

    /** Group index with its text and range, or null when that group took no part in the match. */
    public final RegexGroup get(int index) {
        Matcher matcher = this.owner.matcher;
        int start = matcher.start(index);
        if (start < 0) {
            return null;
        }
        return new RegexGroup(matcher.group(index), new IndexRange(start, matcher.end(index) - 1, 1));
    }
}
