package unnamed;

/**
 * Carries an exception thrown while dispatching a coroutine out of the dispatcher; exception is
 * the original one, which the catcher unwraps and reports.
 */
public final class ExceptionHolder extends RuntimeException {
    public final Throwable exception;

    public ExceptionHolder(Throwable exception) {
        super(exception);
        this.exception = exception;
    }
}
