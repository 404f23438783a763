package unnamed;

/**
 * Failure helper for a negative array length; it always throws.
 */
public final class FailureHelper {
    private FailureHelper() {
    }

    public static void fail() {
        throw new NegativeArraySizeException();
    }
}
