/*
 * Resumes a wrapped continuation with a result that the subclass provides, checking for
 * cancellation in some modes. run() captures state for the continuation's context and calls
 * takeState() once. It turns the taken state into a cancellation, a failure or a success, and
 * resumes with it. The captured state is handed back in a finally block. Subclasses supply
 * getDelegate() and takeState(), and may override how results are read and how cancellation is
 * handled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends SchedulerTask implements QueuedTask
{
    /**
     * Only modes 1 and 2 look at the context's Job for cancellation before resuming a result that
     * carries no exception.
     */
    public int mode;

    public DispatchedTask(int mode)
    {
        super(0L, false);
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        try {
            if (false) {
                throw (DispatchFailure) null;
            }
            Continuation continuation = getDelegate();
            continuation.getClass();
            // The delegate must be a DispatchedDelegate; any other type throws ClassCastException,
            // which the Throwable catch reports through handleFatalException.
            DispatchedDelegate delegate = (DispatchedDelegate) continuation;
            Continuation continuation1 = delegate.continuation;
            CoroutineContext context = continuation1.getContext();
            Object stateNullable = delegate.threadState;
            Object state = CompatUtils.processSuspendResult(context, stateNullable);
            UndispatchedCoroutine undispatchedCoroutine = state != CompatUtils.noThreadElements
                    ? CompatUtils.findSuspendedFrame(continuation1, context, state)
                    : null;
            try {
                CoroutineContext continuationContext = continuation1.getContext();
                Object takenState = takeState();
                Throwable exception = getExceptionalResult(takenState);
                // The Job is looked up only when the taken state holds no exception and the mode
                // is 1 or 2; otherwise job stays null and the result passes straight through.
                Job job = (exception == null && (mode == 1 || mode == 2))
                        ? (Job) continuationContext.get(ContextKeys.JOB)
                        : null;
                // An inactive Job overrides the taken result: onCancellation runs first, then the
                // continuation receives a failure built from the Job's cancellation exception.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    onCancellation(cancellationException);
                    continuation1.resumeWith(SingletonSets.toFailure(cancellationException));
                } else if (exception != null) {
                    continuation1.resumeWith(new Failure(exception));
                } else {
                    continuation1.resumeWith(getSuccessfulResult(takenState));
                }
            }
            finally {
                // Runs whether resumeWith returns or throws, so the state captured before resuming
                // reaches dispatchResult unless a frame was found and its restoreThreadLocal()
                // returns false.
                if (undispatchedCoroutine == null || undispatchedCoroutine.restoreThreadLocal()) {
                    CompatUtils.dispatchResult(context, state);
                }
            }
        } catch (DispatchFailure exception) {
            // Only the wrapped error field of a DispatchFailure reaches the context's handler.
            Checks.handleException(getDelegate().getContext(), exception.error);
        } catch (Throwable t) {
            // Anything else thrown here, including a failed cast or an error from resumeWith, is
            // reported as a FatalCoroutineError instead of escaping run().
            handleFatalException(t);
        }
    }

    public void onCancellation(CancellationException cancellationException)
    {
    }

    public abstract Continuation getDelegate();

    /**
     * Only a CompletedExceptionally state carries an error; any other state, null included, yields
     * null.
     */
    public Throwable getExceptionalResult(Object stateObject)
    {
        CompletedExceptionally exceptional = stateObject instanceof CompletedExceptionally ? (CompletedExceptionally) stateObject : null;
        return exceptional != null ? exceptional.cause : null;
    }

    public Object getSuccessfulResult(Object takenState)
    {
        return takenState;
    }

    public abstract Object takeState();

    public final void handleFatalException(Throwable throwable)
    {
        FatalCoroutineError exceptionResult = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this
                + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                throwable);
        Checks.handleException(getDelegate().getContext(), exceptionResult);
    }
}
