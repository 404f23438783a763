/*
 * A scope coroutine that handles any exception reaching it by cancelling itself with that
 * exception as the cause.
 */
package unnamed;

public final class CatchingContinuation extends ScopeCoroutine {
    @Override
    public final boolean handleException(Throwable exception) {
        return cancelWithCause(exception);
    }

    public CatchingContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
