package unnamed;

/**
 * Argument checks.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** Returns value; a null value throws NullPointerException with message. */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
