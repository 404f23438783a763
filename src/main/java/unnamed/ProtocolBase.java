package unnamed;

/**
 * The unconfined dispatcher: a coroutine resumes in whatever thread resumes it, so no dispatch is
 * ever needed (see CoroutineDispatcher2.isDispatchNeeded). Asking it to dispatch is an error.
 */
public final class ProtocolBase extends CoroutineDispatcher2 {
    public static final ProtocolBase INSTANCE = new ProtocolBase();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        throw new UnsupportedOperationException("Dispatchers.Unconfined.dispatch function can only be used by the yield function. If you wrap Unconfined dispatcher in your code, make sure you properly delegate isDispatchNeeded and dispatch calls.");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Unconfined";
    }
}
