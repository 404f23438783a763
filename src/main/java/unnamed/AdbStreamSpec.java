/*
 * A channel flow that pushes every value collected from the wrapped source into a producer
 * channel, and create rebuilds it around that same source with new settings. When collected
 * directly with capacity -3 it first tries to avoid the channel: if the merged context equals the
 * caller's context it collects the source straight into the collector, and if only the
 * NavEngine.INSTANCE_B elements agree it runs the collection undispatched in the merged context.
 * Every other case falls back to the channel-based collect inherited from ChannelFlow.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.Unit;

/**
 * A channel flow fed by an upstream Flow. create copies it with a new context, capacity and overflow
 * setting but keeps the same source.
 */
public final class AdbStreamSpec extends ChannelFlow {
    public final Flow source;

    public AdbStreamSpec(Flow flow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        super(coroutineContext, capacity, bufferOverflow);
        this.source = flow;
    }

    @Override // unnamed.ChannelFlow
    public final Object collectTo(ProducerScope producerScope, Continuation continuation) {
        // Wrapping the producer scope in a ProducerCollector sends each value from the source into
        // the channel; a suspension marker is passed back unchanged and any other result becomes
        // Unit.
        Object result = this.source.collect(new ProducerCollector(producerScope), continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != coroutineSingletons) {
            result = Unit.INSTANCE;
        }
        if (result == coroutineSingletons) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // unnamed.ChannelFlow
    public final ChannelFlow create(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        return new AdbStreamSpec(this.source, coroutineContext, capacity, bufferOverflow);
    }

    @Override // unnamed.ChannelFlow
    public final Object collect(FlowCollector2 flowCollector, Continuation continuation) {
        int capacity = this.capacity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // The channel-free paths are tried only for the capacity value -3; any other capacity goes
        // straight to the inherited channel path at the end.
        if (capacity == -3) {
            CoroutineContext context = continuation.getContext();
            // merge this flow's context into the collector's context
            CoroutineContext newContext = !((Boolean) this.context.fold(Boolean.FALSE, new ContextLambda(2))) ? context.plus(this.context) : CompatUtils.combineContexts(context, this.context, false);
            // The merge added nothing new, so no context switch is needed and the source writes
            // directly into the caller's collector with no channel in between.
            if (Checks.areEqual(newContext, context)) {
                Object collect = this.source.collect(flowCollector, continuation);
                if (collect != coroutineSingletons) {
                    collect = unit;
                }
                if (collect == coroutineSingletons) {
                    return collect;
                }
                return unit;
            } else if (Checks.areEqual(newContext.get(NavEngine.INSTANCE_B), context.get(NavEngine.INSTANCE_B))) {
                // A ProducerCollector is used as is; any other collector is wrapped together with
                // the caller's context before the body runs in the merged context.
                FlowCollector2 contextualCollector = !(flowCollector instanceof ProducerCollector) ? new ContextualCollector(flowCollector, continuation.getContext()) : flowCollector;
                Object runWithContext = SharedHelpers.withContextUndispatched(newContext, contextualCollector, CompatUtils.getCoroutineResult(newContext), new SuspendLambdaCollector(this, null, 1), continuation);
                if (runWithContext == coroutineSingletons) {
                    return runWithContext;
                }
                return unit;
            }
        }
        // Fallback when the contexts differ in INSTANCE_B or capacity is not -3: values travel
        // through the producer channel that ChannelFlow sets up.
        Object collect2 = super.collect(flowCollector, continuation);
        if (collect2 == coroutineSingletons) {
            return collect2;
        }
        return unit;
    }

    @Override // unnamed.ChannelFlow
    public final String toString() {
        return this.source + " -> " + super.toString();
    }
}
