package unnamed;

/**
 * Owner of the context that coroutines started in it inherit.
 */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
