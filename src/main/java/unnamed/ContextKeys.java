package unnamed;

/**
 * Keys of the well-known context elements.
 */
public final class ContextKeys {
    /** The job of a coroutine; the same key as JobKey.KEY. */
    public static final ContextKey JOB = JobKey.KEY;

    private ContextKeys() {
    }
}
