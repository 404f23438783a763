package unnamed;

/**
 * Wraps a failure thrown while a coroutine was being dispatched; cause is the original failure,
 * which is what the coroutine completes with.
 */
public final class WrappedException extends RuntimeException {
    public final Throwable cause;

    public WrappedException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
