/*
 * Abstract base for a flow that carries a coroutine context, a channel capacity and a buffer
 * overflow policy, and leaves create and collectTo to subclasses. Collecting runs inside
 * SharedHelpers.coroutineScope with a RestartTimeoutTask built from the collector and this flow.
 * toString prints only the settings that differ from their defaults.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.Unit;
import java.util.ArrayList;

public abstract class ChannelFlow implements Flow {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        this.context = coroutineContext;
        this.capacity = i;
        this.onBufferOverflow = bufferOverflow;
    }

    @Override
    public Object collect(FlowCollector2 flowCollector, Continuation continuation) {
        Object objRunScoped = SharedHelpers.coroutineScope(new RestartTimeoutTask(flowCollector, this, null), continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other outcome
        // of the scope is reported as Unit.
        return objRunScoped == CoroutineSingletons.COROUTINE_SUSPENDED ? objRunScoped : Unit.INSTANCE;
    }

    public abstract ChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);

    public abstract Object collectTo(ProducerScope producerScope, Continuation continuation);

    @Override
    public String toString() {
        ArrayList arrayList = new ArrayList(4);
        CoroutineContext coroutineContext = this.context;
        NoContext emptyContext = NoContext.INSTANCE;
        // Each setting is printed only when it differs from its default (NoContext.INSTANCE,
        // capacity -3, BufferOverflow.SUSPEND). For example, capacity 64 with the others at
        // default gives Name[capacity=64], where Name is the runtime subclass's simple name.
        if (coroutineContext != emptyContext) {
            arrayList.add("context=" + coroutineContext);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        BufferOverflow bufferOverflow2 = this.onBufferOverflow;
        if (bufferOverflow2 != bufferOverflow) {
            arrayList.add("onBufferOverflow=" + bufferOverflow2);
        }
        return getClass().getSimpleName() + '[' + CollectionsKt.joinToString(arrayList, ", ", null, null, 62) + ']';
    }
}
