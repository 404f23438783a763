/*
 * Unchecked exception pairing a non-zero code with a cause, which getCause returns from its own
 * field.
 */
package unnamed;

/** Runtime exception carrying a non-zero code and its cause. */
public final class WrappedThrowable extends RuntimeException {

    public final int code;
    public final Throwable cause;
    

    public WrappedThrowable(int code, Throwable exception) {
        super(exception);
        if (code == 0) {
            // Throwing a null reference raises NullPointerException, so code 0 fails construction.
            throw (NullPointerException)null;
        } else {
            this.code = code;
            this.cause = exception;
            return;
        }
    }
    

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
