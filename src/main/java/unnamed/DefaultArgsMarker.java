package unnamed;

/**
 * Type of the trailing parameter of the synthetic default-argument constructors. It is never
 * instantiated: callers always pass null.
 */
public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
