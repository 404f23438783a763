package unnamed;

/**
 * Receiver of the values of a flow. emit may suspend: it then returns
 * CoroutineSingletons.COROUTINE_SUSPENDED and resumes the continuation later.
 */
public interface FlowCollector2 {
    Object emit(Object value, Continuation continuation);
}
