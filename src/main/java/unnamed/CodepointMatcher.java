package unnamed;

/** Handles a CodepointEntry found in a range of a char sequence and yields a result. */
public interface CodepointMatcher {
    Object getValue();

    /**
     * Called with an entry found in codepoints between start and end.
     */
    boolean matches(CharSequence codepoints, int start, int end, CodepointEntry entry);
}
