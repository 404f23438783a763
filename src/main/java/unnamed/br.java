package unnamed;

/**
 * An executor-backed dispatcher that also has its own way of taking yielded tasks: Q receives what
 * dispatchYield is given.
 */
public abstract class br extends ExecutorCoroutineDispatcher {
    /** Takes a yielded task. */
    public abstract void Q(CoroutineContext context, Runnable block);

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        Q(context, block);
    }
}
