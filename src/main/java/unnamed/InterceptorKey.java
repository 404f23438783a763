package unnamed;

/**
 * Context key of the dispatcher (continuation interceptor); the same key CoroutineDispatcher2
 * elements are found under.
 */
public abstract class InterceptorKey {
    public static final ContextKey KEY = NavEngine.INSTANCE_B;
}
