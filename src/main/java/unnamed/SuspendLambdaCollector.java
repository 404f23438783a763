package unnamed;

/**
 * The lambdas that move a flow's values across a context switch, chosen by kind; invoke takes the
 * value and the continuation to resume. Kind 1 collects the upstream of an AdbStreamSpec (target)
 * into the given collector; kind 2 emits the value to the downstream collector (target).
 */
public final class SuspendLambdaCollector extends SuspendLambda {
    public final Object target;
    public final int kind;

    public SuspendLambdaCollector(Object target, Continuation completion, int kind) {
        super(2, completion);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        if (this.kind == 1) {
            return ((AdbStreamSpec) this.target).source.collect((FlowCollector2) value, (Continuation) continuation);
        }
        return ((FlowCollector2) this.target).emit(value, (Continuation) continuation);
    }

    /** The work runs in the caller's continuation, so a resumed result is passed on as it is. */
    @Override
    public final Object invokeSuspend(Object result) {
        return result;
    }
}
