package unnamed;

/**
 * Failure helpers; each always throws, so the statement after a call is never reached.
 */
public final class Failures {
    private Failures() {
    }

    /** A failed requirement on an argument. */
    public static void illegalArgument() {
        throw new IllegalArgumentException("Failed requirement.");
    }

    public static void argument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void state(String message) {
        throw new IllegalStateException(message);
    }
}
