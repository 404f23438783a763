package unnamed;

/**
 * Body of ChannelFlow.collect, run in its own scope: the flow's producer (collectTo) runs with a
 * producer scope whose send hands each value straight to the downstream collector, so values
 * arrive in order and a slow collector suspends the producer.
 */
public final class RestartTimeoutTask implements SuspendFunction {
    public final FlowCollector2 collector;
    public final ChannelFlow flow;
    public final Continuation completion;

    public RestartTimeoutTask(FlowCollector2 collector, ChannelFlow flow, Continuation completion) {
        this.collector = collector;
        this.flow = flow;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The downstream of a channel flow is an emitting collector.
        final FlowCollector2 downstream = this.collector;
        ProducerScope forward = new ProducerScope() {
            @Override
            public Object send(Object element, Continuation sendContinuation) {
                return downstream.emit(element, sendContinuation);
            }
        };
        return this.flow.collectTo(forward, (Continuation) continuation);
    }
}
