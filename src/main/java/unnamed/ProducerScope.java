package unnamed;

/**
 * Scope of a coroutine that produces values into a channel: send hands one element to the
 * channel, suspending (returning CoroutineSingletons.COROUTINE_SUSPENDED and resuming the
 * continuation later) while the channel is full.
 */
public interface ProducerScope {
    Object send(Object element, Continuation continuation);
}
