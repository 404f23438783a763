package unnamed;

/**
 * Callback type for an action; an implementation that adds nothing reacts to nothing.
 */
public interface ActionCallback {
}
