package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A cold flow: each collection runs block anew with the collector (block is a suspending
 * function of the collector, called with the collection's continuation).
 */
public final class ColdFlow implements Flow<Object> {
    public final Function2<FlowCollector<Object>, Continuation<? super kotlin.Unit>, Object> block;

    public ColdFlow(Function2<FlowCollector<Object>, Continuation<? super kotlin.Unit>, Object> block) {
        this.block = block;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        @SuppressWarnings("unchecked")
        FlowCollector<Object> target = (FlowCollector<Object>) collector;
        return this.block.invoke(target, continuation);
    }
}
