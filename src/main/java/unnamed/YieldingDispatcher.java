package unnamed;

/**
 * An executor-backed dispatcher that also has its own way of taking yielded tasks:
 * dispatchYielded receives what dispatchYield is given.
 */
public abstract class YieldingDispatcher extends ExecutorCoroutineDispatcher {
    /** Takes a yielded task. */
    public abstract void dispatchYielded(CoroutineContext context, Runnable block);

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        dispatchYielded(context, block);
    }
}
