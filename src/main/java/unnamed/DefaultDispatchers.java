package unnamed;

/**
 * The default dispatcher for CPU-bound work: it runs tasks on the library's shared default pool
 * (kotlinx.coroutines Dispatchers.Default).
 */
public final class DefaultDispatchers {
    public static final Default DEFAULT = new Default();

    private DefaultDispatchers() {
    }

    public static final class Default extends DispatcherBase {
        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            kotlinx.coroutines.Dispatchers.getDefault().dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
        }

        @Override
        public String toString() {
            return "Dispatchers.Default";
        }
    }
}
