package unnamed;

/**
 * Common base of the string parsing helpers; the helpers themselves are static.
 */
public abstract class ParserBase {
}
