/*
 * Resumption point for a suspending emit: it stores the incoming result, sets the top bit of
 * label, and calls collector.emit again with a null value and itself as the continuation.
 */
package unnamed;

public final class SuspendEmitter extends Continuation2 {
    public final CollectingFlowEmitter collector;
    public Object result;
    public int label;

    public SuspendEmitter(CollectingFlowEmitter collectingSuggestionProvider, Continuation continuation) {
        super(continuation);
        this.collector = collectingSuggestionProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
