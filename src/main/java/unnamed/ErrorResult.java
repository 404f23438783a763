package unnamed;

/**
 * An upload attempt that failed with the given message; the file stays queued for a later try.
 */
public final class ErrorResult extends DiagnosticsReport {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }
}
