package unnamed;

/**
 * The value a suspending call returns when it suspended instead of producing its result.
 */
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    private SuspendMarker() {
    }
}
