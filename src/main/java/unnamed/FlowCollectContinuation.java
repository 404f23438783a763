/*
 * Resumable frame for FlowCollectorAdapter.collect that keeps the step label, the pending
 * collector and the resumed result between suspensions.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationImpl {
    public CollectorState pendingCollector;
    public Object result;

    public FlowCollectContinuation(FlowCollectorAdapter flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    public int label;
    public final FlowCollectorAdapter flow;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After storing the result and setting the sign bit of label, it re-enters collect with
        // this same frame.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
