package unnamed;

/**
 * Positional access to the groups of one match, for unpacking a match into its parts.
 */
public final class PatternRules {
    public final MatcherWrapper match;

    public PatternRules(MatcherWrapper match) {
        this.match = match;
    }

    /** Text of group index ("" when the group took no part); 0 is the whole match. */
    public final String match(int index) {
        return (String) this.match.getMatches().get(index);
    }
}
