package unnamed;

/**
 * A flow collector whose emit is a state machine resumed through SuspendEmitter.
 */
public interface CollectingFlowEmitter extends FlowCollector2 {
}
