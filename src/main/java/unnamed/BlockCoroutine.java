/*
 * Continuation that runs a two-argument suspend block once, with the receiver and itself as
 * arguments, and then returns the value it is resumed with. label 0 means not started. label 1
 * means the block suspended and its result is arriving now. Any later resume fails.
 */
package unnamed;

public final class BlockCoroutine extends ContinuationImpl {
    public int label;
    public final SuspendFunction block;
    public final AbstractCoroutine receiver;

    public BlockCoroutine(AbstractCoroutine completion, AbstractCoroutine receiver, SuspendFunction block) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        if (i == 0) {
            this.label = 1;
            DiagnosticsReport.rethrowIfFailed(obj);
            SharedHelpers.checkFunctionArity(2, this.block);
            // The block may return COROUTINE_SUSPENDED. Its eventual result then comes back
            // through this method with label 1.
            return this.block.invoke(this.receiver, this);
        }
        if (i != 1) {
            Diagnostics.fail("This coroutine had already completed");
            return null;
        }
        this.label = 2;
        DiagnosticsReport.rethrowIfFailed(obj);
        return obj;
    }
}
