package unnamed;

/**
 * The shared dispatchers by purpose; IO is the one for blocking I/O.
 */
public final class Dispatchers {
    public static final CoroutineDispatcher2 IO = DefaultIoScheduler.INSTANCE;

    private Dispatchers() {
    }
}
