package unnamed;

/**
 * Throws built from a message and one value, kept out of the callers' code paths.
 */
public final class ThrowHelpers {
    private ThrowHelpers() {
    }

    /** IllegalArgumentException: message followed by the count. */
    public static void withCount(int count, String message) {
        throw new IllegalArgumentException(message + count);
    }

    /** IllegalArgumentException with message and the cause that led to it. */
    public static void withCause(String message, Throwable cause) {
        throw new IllegalArgumentException(message, cause);
    }

    /** IllegalStateException: message followed by the subject. */
    public static void withSubject(Object subject, String message) {
        throw new IllegalStateException(message + subject);
    }
}
