package unnamed;

/**
 * Context key of a coroutine's Job; the same key AbstractCoroutine reads its parent job under.
 */
public abstract class JobKey {
    public static final ContextKey KEY = NavEngine.INSTANCE_H;
}
