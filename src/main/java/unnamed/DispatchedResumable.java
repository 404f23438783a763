package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;

/**
 * A kotlin continuation whose resumes go through dispatcher. resumeWith stores the result as state
 * and hands this task to the dispatcher, or delivers it at once when no dispatch is needed; run
 * delivers the stored state to continuation inside the coroutine's thread context. A failure is
 * stored as CompletedExceptionally. resumeMode 1 (cancellable) first checks the coroutine's job:
 * when it is no longer active, the continuation is resumed with the job's cancellation instead.
 */
public class DispatchedResumable implements Continuation<Object>, QueuedTask {
    /** state while no result waits to be delivered */
    private static final Object NO_STATE = new TagMatcher("UNDEFINED", 1);

    public final CoroutineDispatcher dispatcher;
    public final Continuation<Object> continuation;
    public final Object countOrElement;
    public Object state = NO_STATE;
    public int resumeMode;

    public DispatchedResumable(CoroutineDispatcher dispatcher, Continuation<Object> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.countOrElement = ThreadContextSupport.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        this.state = exception != null ? new CompletedExceptionally(false, exception) : result;
        this.resumeMode = 0;
        CoroutineContext context = this.continuation.getContext();
        boolean dispatch;
        try {
            dispatch = this.dispatcher.isDispatchNeeded(context);
            if (dispatch) {
                this.dispatcher.dispatch(context, this);
            }
        } catch (Throwable e) {
            throw new DispatchFailure(e, this.dispatcher, context);
        }
        if (!dispatch) {
            run();
        }
    }

    @Override
    public void run() {
        Continuation<Object> delegate = this.continuation;
        CoroutineContext context = delegate.getContext();
        Object taken = takeState();
        Object oldValue = ThreadContextSupport.updateThreadContext(context, this.countOrElement);
        try {
            Throwable exception = getExceptionalResult(taken);
            Job job = exception == null && this.resumeMode == 1 ? context.get(Job.Key) : null;
            if (job != null && !job.isActive()) {
                delegate.resumeWith(ResultKt.createFailure(job.getCancellationException()));
            } else if (exception != null) {
                delegate.resumeWith(ResultKt.createFailure(exception));
            } else {
                delegate.resumeWith(getSuccessfulResult(taken));
            }
        } catch (Throwable t) {
            handleFatalException(t);
        } finally {
            ThreadContextSupport.restoreThreadContext(context, oldValue);
        }
    }

    /** Takes the waiting state, leaving none. */
    @Override
    public Object takeState() {
        Object taken = this.state;
        this.state = NO_STATE;
        return taken;
    }

    @Override
    public Throwable getExceptionalResult(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }

    @Override
    public Object getSuccessfulResult(Object state) {
        return state;
    }

    /** A throw out of the resume machinery itself: reported to the context's exception handler. */
    public void handleFatalException(Throwable throwable) {
        FatalCoroutineError error = new FatalCoroutineError("Fatal exception in coroutines machinery for " + this
                + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                throwable);
        CoroutineExceptionHandlerKt.handleCoroutineException(this.continuation.getContext(), error);
    }
}
