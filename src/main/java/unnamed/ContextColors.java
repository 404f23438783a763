package unnamed;

/**
 * Another name for ColorResolver; resolveColor(context, id) is the one it inherits.
 */
public final class ContextColors extends ColorResolver {
    private ContextColors() {
    }
}
