package unnamed;

/**
 * Closing with a pending error, as Checks.closeFinally.
 */
public final class CloseHelper {
    private CloseHelper() {
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        Checks.closeFinally(resource, cause);
    }
}
