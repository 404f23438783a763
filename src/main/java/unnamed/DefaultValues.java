package unnamed;

/**
 * The shared default-values object held by Defaults.instance; it carries no state of its own.
 */
public final class DefaultValues {
}
