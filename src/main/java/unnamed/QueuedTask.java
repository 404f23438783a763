package unnamed;

/**
 * A resume of a continuation waiting in a dispatcher's queue (implemented by DispatchedTask):
 * run delivers it; takeState takes the pending result, which is a failure when
 * exceptionalResult gives its cause and otherwise the value given by successfulResult.
 */
public interface QueuedTask extends Runnable {
    Object takeState();

    Throwable getExceptionalResult(Object state);

    Object getSuccessfulResult(Object state);

    default Throwable exceptionalResult(Object state) {
        return getExceptionalResult(state);
    }

    default Object successfulResult(Object state) {
        return getSuccessfulResult(state);
    }
}
