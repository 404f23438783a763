package unnamed;

/**
 * An exception from user code that a dispatched task ran: error (also exception) is the original
 * one, reported to the coroutine's exception handler rather than treated as a machinery failure.
 */
public final class DispatchFailure extends RuntimeException {
    public final Throwable error;
    public final Throwable exception;

    public DispatchFailure(Throwable error) {
        super(error);
        this.error = error;
        this.exception = error;
    }

    /** A throw from the dispatcher itself, while dispatching into context. */
    public DispatchFailure(Throwable error, Object dispatcher, Object context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, error);
        this.error = error;
        this.exception = error;
    }
}
