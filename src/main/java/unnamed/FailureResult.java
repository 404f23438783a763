package unnamed;

/**
 * A failed outcome passed on as a result value: the exception it failed with.
 */
public final class FailureResult {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Failure(" + this.cause + ')';
    }
}
