package unnamed;

import kotlin.Unit;

/**
 * Base of the flows whose body is written as collectSafely. collect runs the body once with the
 * given collector; a suspended body is resumed through FlowCollectContinuation, which calls
 * collect again with the sign bit of its label set.
 */
public abstract class FlowCollectorAdapter implements FlowCollector {
    @Override
    public final Object collect(FlowCollector2 collector, Continuation continuation) {
        FlowCollectContinuation frame = null;
        if (continuation instanceof FlowCollectContinuation) {
            FlowCollectContinuation resumed = (FlowCollectContinuation) continuation;
            if ((resumed.label & Integer.MIN_VALUE) != 0) {
                resumed.label -= Integer.MIN_VALUE;
                frame = resumed;
            }
        }
        if (frame == null) {
            frame = new FlowCollectContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                frame.label = 1;
                Object collected = collectSafely(collector, frame);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            case 1:
                // Resumed after the body suspended: a failure travels in the result.
                if (result instanceof Failure) {
                    throw FlowCollectorAdapter.<RuntimeException>sneakyThrow(((Failure) result).cause);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The flow's body: emits its values to the collector. */
    public abstract Object collectSafely(FlowCollector2 collector, Continuation continuation);

    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
