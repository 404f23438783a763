package unnamed;

/**
 * The saved-state registry as an owner's action descriptor; it is a SavedStateRegistry.
 */
public class StateRegistry extends SavedStateRegistry {
}
