package unnamed;

/**
 * A coroutine context element that puts thread-local state in place while a coroutine runs on a
 * thread: updateThreadContext installs it and returns the previous state, which
 * restoreThreadContext puts back afterwards.
 */
public interface SlotHandler {
    Object updateThreadContext(CoroutineContext context);

    void restoreThreadContext(CoroutineContext context, Object oldState);
}
