package unnamed;

import java.util.Objects;

/**
 * Collects the upstream of a CollectingFlow and passes a value downstream only when it differs
 * from the one passed before (the first value always passes). previous holds the last value passed,
 * AppUtils.NULL_SYMBOL before any.
 */
public final class UpstreamCollector implements FlowCollector2 {
    public final CollectingFlow flow;
    public final BitmapHolder previous;
    public final FlowCollector2 downstream;

    public UpstreamCollector(CollectingFlow flow, BitmapHolder previous, FlowCollector2 downstream) {
        this.flow = flow;
        this.previous = previous;
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object last = this.previous.value;
        if (last != AppUtils.NULL_SYMBOL && Objects.equals(last, value)) {
            return kotlin.Unit.INSTANCE;
        }
        this.previous.value = value;
        return this.downstream.emit(value, continuation);
    }
}
