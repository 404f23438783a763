package unnamed;

/**
 * The delay source used when a coroutine's dispatcher has none of its own.
 */
public final class DefaultDelays {
    public static final DelaySource delay = DefaultDelay.instance;

    private DefaultDelays() {
    }
}
