package unnamed;

/**
 * Reports a checked failure of a reflective call by rethrowing it wrapped in a RuntimeException.
 */
public final class ErrorUtil {
    private ErrorUtil() {
    }

    public static void report(Throwable cause) {
        throw new RuntimeException(cause);
    }
}
