package unnamed;

/**
 * Failures of unexpected value types.
 */
public final class CastErrors {
    private CastErrors() {
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }
}
