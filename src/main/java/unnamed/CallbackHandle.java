package unnamed;

/**
 * A callback registered to run once, when fire is called.
 */
public interface CallbackHandle {
    void fire();
}
