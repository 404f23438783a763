package unnamed;

/**
 * Failures of internal state checks.
 */
public final class StateErrors {
    private StateErrors() {
    }

    /** A state that must not happen was reached. */
    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }
}
