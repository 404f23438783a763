package unnamed;

/**
 * A coroutine context fold step (see FoldStep); kind 2 asks whether the context holds a
 * thread-context element.
 */
public final class FoldOperation extends FoldStep {
    public FoldOperation(int kind) {
        super(kind);
    }
}
