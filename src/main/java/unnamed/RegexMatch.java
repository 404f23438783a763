package unnamed;

import java.util.List;
import java.util.regex.Matcher;

/**
 * A successful regex match: the match of MatcherWrapper plus its groups, both as plain text
 * (groupValues / groups(), "" for a group that took no part) and as RegexGroup objects (groups).
 */
public final class RegexMatch extends MatcherWrapper {
    public final RegexGroups groups;

    public RegexMatch(Matcher matcher, CharSequence input) {
        super(matcher, input);
        this.groups = new RegexGroups(this);
    }

    /** Group 0 (the whole match) followed by each capturing group. */
    public final List groupValues() {
        return getMatches();
    }

    /** The same list as groupValues(). */
    public final List groups() {
        return getMatches();
    }
}
