/*
 * Collects the wrapped upstream flow into a given downstream collector by routing each value
 * through an UpstreamCollector. Each collect call gets its own BitmapHolder, starting at
 * AppUtils.NULL_SYMBOL, so separate collections never share that state.
 */
package unnamed;

import kotlin.Unit;

public final class CollectingFlow implements FlowCollector {
    public final FlowCollector flows;

    public CollectingFlow(FlowCollector flow) {
        this.flows = flow;
    }

    @Override // unnamed.FlowCollector
    public final Object collect(FlowCollector2 downstream, Continuation continuation) {
        BitmapHolder bitmapHolder = new BitmapHolder();
        bitmapHolder.value = AppUtils.NULL_SYMBOL;
        UpstreamCollector upstreamCollector = new UpstreamCollector(this, bitmapHolder, downstream);
        Object collected = this.flows.collect(upstreamCollector, continuation);
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }
}
