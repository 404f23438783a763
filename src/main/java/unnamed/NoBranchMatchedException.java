package unnamed;

/**
 * Thrown when a when-style dispatch meets a value none of its branches covers.
 */
public final class NoBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
    public NoBranchMatchedException() {
        super();
    }
}
