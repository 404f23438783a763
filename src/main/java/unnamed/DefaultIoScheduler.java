package unnamed;

/**
 * The dispatcher for blocking I/O: it runs tasks on the library's shared I/O pool (kotlinx.coroutines
 * Dispatchers.IO). It cannot be closed.
 */
public final class DefaultIoScheduler extends ExecutorCoroutineDispatcher {
    public static final DefaultIoScheduler INSTANCE = new DefaultIoScheduler();

    private DefaultIoScheduler() {
    }

    @Override
    public void P(CoroutineContext context, Runnable block) {
        kotlinx.coroutines.Dispatchers.getIO().dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
    }

    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
