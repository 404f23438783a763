package unnamed;

public final class CoroutineResumer extends Continuation2 {
    public final SuspendFunction block;
    public int label;
    public final AbstractCoroutine value;

    public CoroutineResumer(AbstractCoroutine abstractCoroutine, CoroutineContext coroutineContext, SuspendFunction function, AbstractCoroutine abstractCoroutine2) {
        super(abstractCoroutine, coroutineContext);
        this.block = function;
        this.value = abstractCoroutine2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // label 0 starts the block. label 1 returns the resumed result as the final value. Any
        // later call reports that the coroutine already completed.
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                this.label = 2;
                DiagnosticsReport.rethrowIfFailed(obj);
                return obj;
            }
            Diagnostics.reportError("This coroutine had already completed");
            return null;
        }
        this.label = 1;
        DiagnosticsReport.rethrowIfFailed(obj);
        SuspendFunction block = this.block;
        block.getClass();
        // The block must take two arguments: value and this continuation.
        SharedHelpers.checkFunctionArity(2, block);
        return block.invoke(this.value, this);
    }
}
