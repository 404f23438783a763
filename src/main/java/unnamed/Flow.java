package unnamed;

/**
 * A cold stream of values: collect delivers them to the given collector and completes (or
 * suspends, returning CoroutineSingletons.COROUTINE_SUSPENDED) when the stream ends.
 */
public interface Flow {
    Object collect(FlowCollector2 collector, Continuation continuation);
}
