package unnamed;

import java.io.Closeable;

/**
 * A dispatcher backed by an executor: P hands a task to it, and close shuts it down.
 */
public abstract class ExecutorCoroutineDispatcher extends Dispatcher implements Closeable {
    public abstract void P(CoroutineContext context, Runnable block);

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        P(context, block);
    }

    @Override
    public abstract void close();
}
