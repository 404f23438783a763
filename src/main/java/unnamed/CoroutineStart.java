package unnamed;

/**
 * How a coroutine starts: dispatched at once, only when needed, dispatched without the chance to
 * be cancelled first, or run at once in the calling thread until its first suspension.
 */
public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
