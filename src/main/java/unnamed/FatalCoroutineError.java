package unnamed;

/**
 * A failure inside the coroutine machinery itself, as opposed to one in the coroutine's code.
 */
public final class FatalCoroutineError extends Error {
    public FatalCoroutineError(String message, Throwable cause) {
        super(message, cause);
    }
}
