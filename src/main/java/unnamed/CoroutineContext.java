package unnamed;

/**
 * Immutable indexed set of context elements, one per key. Combined with plus, reduced with
 * minusKey, walked with fold (oldest element first).
 */
public interface CoroutineContext {
    ContextElement get(ContextKey key);

    Object fold(Object initial, SuspendFunction operation);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(ContextKey key);
}
