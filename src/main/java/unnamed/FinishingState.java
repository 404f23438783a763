package unnamed;

/**
 * State of a job that is finishing: it stays here until its children complete. The root cause is
 * the first exception it was cancelled or failed with, or null when it is completing normally.
 */
public class FinishingState {
    private volatile Throwable rootCause;

    public FinishingState(Throwable rootCause) {
        this.rootCause = rootCause;
    }

    public final Throwable rootCause() {
        return this.rootCause;
    }
}
