package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Failure of a choice that was meant to cover every case.
 */
public abstract class WhenErrors {
    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
