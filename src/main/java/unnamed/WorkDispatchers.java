package unnamed;

/**
 * The shared dispatchers. DEFAULT runs work on the process-wide pool of DefaultDispatcher2.
 */
public abstract class WorkDispatchers {
    public static final CoroutineContext DEFAULT = DefaultDispatcher2.INSTANCE;
}
