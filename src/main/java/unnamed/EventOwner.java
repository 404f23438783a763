package unnamed;

/**
 * Something with a lifecycle that observers can follow; getLifecycle returns it (each owner
 * narrows the type to its own lifecycle class).
 */
public interface EventOwner {
    Object getLifecycle();
}
