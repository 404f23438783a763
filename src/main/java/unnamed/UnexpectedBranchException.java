package unnamed;

/**
 * Thrown by a switch over an enum whose value matches none of the known branches (Kotlin's
 * NoWhenBranchMatchedException).
 */
public final class UnexpectedBranchException extends kotlin.NoWhenBranchMatchedException {
    public UnexpectedBranchException() {
        super();
    }
}
