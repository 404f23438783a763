package unnamed;

/**
 * The delay source used when a coroutine's dispatcher has none of its own.
 */
public final class DefaultDelayHolder {
    public static final DelayedStart delay = DefaultDelay.instance;

    private DefaultDelayHolder() {
    }
}
