package unnamed;

/**
 * Markers of the suspension protocol; COROUTINE_SUSPENDED is returned by a call that suspended.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
