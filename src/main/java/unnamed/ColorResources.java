package unnamed;

/**
 * Another name for ColorResolver; getColor(context, id) is the one it inherits.
 */
public final class ColorResources extends ColorResolver {
    private ColorResources() {
    }
}
