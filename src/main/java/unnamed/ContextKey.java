package unnamed;

/**
 * Identifies one kind of context element; lookups compare keys by identity or equals.
 */
public interface ContextKey {
}
