package unnamed;

/**
 * Runs a scoped coroutine's block at once in the caller's thread (see
 * WordTableLoader.runSuspendableCall): returns the block's result, or the suspension marker when
 * it suspends or still waits for children.
 */
public abstract class UndispatchedStart {
    public static Object startUndispatched(ScopeCoroutine coroutine, boolean alwaysThrow, ScopeCoroutine receiver,
                                           SuspendFunction block) {
        return WordTableLoader.runSuspendableCall(coroutine, alwaysThrow, receiver, block);
    }
}
