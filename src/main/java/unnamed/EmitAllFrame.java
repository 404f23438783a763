package unnamed;

/**
 * State of SharedHelpers.emitAllImpl across a suspension: the collector, the channel being read,
 * its iterator and whether the channel is cancelled when done. Label 1 waits in hasNext, label 2
 * in emit.
 */
public final class EmitAllFrame extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector2 collector;
    public ReceiveSide channel;
    public ReceiveIterator iterator;
    public boolean consume;

    public EmitAllFrame(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks a resumption, so the call continues from the saved state.
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.emitAllImpl(this.collector, this.channel, this.consume, this);
    }
}
