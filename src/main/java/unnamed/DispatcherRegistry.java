package unnamed;

/**
 * The dispatchers the app uses when a context names none.
 */
public final class DispatcherRegistry {
    public static final DispatcherBase defaultDispatcher = DefaultDispatchers.DEFAULT;

    private DispatcherRegistry() {
    }
}
