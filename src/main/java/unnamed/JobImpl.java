package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * A job: new or active, then cancelling, then complete with a final state (a CompletedExceptionally
 * when it failed or was cancelled). Completion handlers (JobCoroutineHolder) run once when it
 * completes; handlers whose shouldRetry() is true run already when it is cancelled. A failing
 * job cancels its parent, and a cancelled parent cancels the job. All transitions hold the job's
 * lock; handlers run outside it.
 * <p>
 * A plain JobImpl has no body of its own, so cancelling completes it at once.
 */
public class JobImpl extends AbstractContextElement implements JobHandle {
    private static final int NEW = 0;
    private static final int ACTIVE = 1;
    private static final int COMPLETE = 2;

    private final Object lock = new Object();
    private int phase;
    private CancellationException cancellation;
    private Object finalState;
    private final ArrayList handlers = new ArrayList();
    private Job parent;
    private DisposableHandle parentHandle;

    /** An active job. */
    public JobImpl() {
        this(true);
    }

    public JobImpl(boolean active) {
        super(JobKey.KEY);
        this.phase = active ? ACTIVE : NEW;
    }

    /** Links this job to its parent: a cancelled parent cancels it, and it fails its parent. */
    public final void initParentJob(Job parent) {
        if (parent == null) {
            return;
        }
        this.parent = parent;
        parent.start();
        DisposableHandle handle = parent.invokeOnCompletion(cause -> {
            if (cause != null) {
                CancellationException e = new CancellationException("Parent job is cancelled");
                e.initCause((Throwable) cause);
                cancel(e);
            }
            return kotlin.Unit.INSTANCE;
        });
        boolean done;
        synchronized (lock) {
            done = phase == COMPLETE;
            if (!done) {
                this.parentHandle = handle;
            }
        }
        if (done) {
            handle.dispose();
        }
    }

    @Override
    public boolean isActive() {
        synchronized (lock) {
            return phase == ACTIVE && cancellation == null;
        }
    }

    @Override
    public boolean start() {
        synchronized (lock) {
            if (phase != NEW) {
                return false;
            }
            phase = ACTIVE;
            return true;
        }
    }

    @Override
    public void cancel(CancellationException exception) {
        CancellationException cause = exception != null ? exception : new CancellationException(nameString());
        ArrayList toRun = new ArrayList();
        synchronized (lock) {
            if (phase == COMPLETE || cancellation != null) {
                return;
            }
            cancellation = cause;
            for (Object node : handlers) {
                if (((JobCoroutineHolder) node).shouldRetry()) {
                    toRun.add(node);
                }
            }
            handlers.removeAll(toRun);
        }
        for (Object node : toRun) {
            ((JobCoroutineHolder) node).handleFailure(cause);
        }
        if (onCancelComplete()) {
            makeCompletingState(new CompletedExceptionally(false, cause));
        }
    }

    @Override
    public CancellationException getCancellationException() {
        synchronized (lock) {
            if (cancellation != null) {
                return cancellation;
            }
            if (phase == COMPLETE) {
                if (finalState instanceof CompletedExceptionally) {
                    Throwable cause = ((CompletedExceptionally) finalState).cause;
                    if (cause instanceof CancellationException) {
                        return (CancellationException) cause;
                    }
                    CancellationException e = new CancellationException(nameString());
                    e.initCause(cause);
                    return e;
                }
                return new CancellationException("Job has completed normally");
            }
        }
        throw new IllegalStateException("Job is still new or active: " + this);
    }

    @Override
    public ChildLink attachChild(AttachableChild child) {
        JobCoroutineHolder node = new ThrowableHandler2(cause -> {
            // A null cause is a normal completion, which leaves the child running.
            if (cause != null && child instanceof Job) {
                ((Job) child).cancel(getCancellationException());
            }
            return kotlin.Unit.INSTANCE;
        });
        DisposableHandle handle = invokeOnCompletionInternal(true, node);
        return handle::dispose;
    }

    @Override
    public DisposableHandle invokeOnCompletion(Invokable handler) {
        return invokeOnCompletionInternal(true, new ThrowableHandler2(handler));
    }

    /**
     * onCancelling: run already on cancellation. invokeImmediately: run at once when the job is
     * past that point.
     */
    @Override
    public DisposableHandle invokeOnCompletionWith(boolean onCancelling, boolean invokeImmediately, Predicate handler) {
        JobCoroutineHolder node = onCancelling ? new InvokeOnCancellation(handler) : new ThrowableHandler2(handler);
        return invokeOnCompletionInternal(invokeImmediately, node);
    }

    /**
     * Registers node (run on cancellation when node.shouldRetry() is true, else on completion).
     * If the job is already past that point, node runs at once when invokeImmediately is set, and
     * the returned handle does nothing.
     */
    public final DisposableHandle invokeOnCompletionInternal(boolean invokeImmediately, JobCoroutineHolder node) {
        node.job = this;
        Throwable runNowWith;
        synchronized (lock) {
            boolean onCancelling = node.shouldRetry();
            if (phase != COMPLETE && !(onCancelling && cancellation != null)) {
                handlers.add(node);
                return node;
            }
            runNowWith = phase == COMPLETE ? failureOf(finalState) : cancellation;
        }
        if (invokeImmediately) {
            node.handleFailure(runNowWith);
        }
        return (ChildLink) () -> { };
    }

    /** Removes a handler that is no longer wanted. */
    public final void removeNode(JobCoroutineHolder node) {
        synchronized (lock) {
            handlers.remove(node);
        }
    }

    /** The final state once complete; before that, an EmptyState telling whether it is active. */
    public final Object getState() {
        synchronized (lock) {
            return phase == COMPLETE ? finalState : new EmptyState(phase == ACTIVE);
        }
    }

    /**
     * Completes the job with the proposed state (a CompletedExceptionally for a failure); a job that
     * was cancelled meanwhile completes as cancelled. Returns the final state.
     */
    public final Object makeCompletingState(Object proposed) {
        ArrayList toRun;
        Object state;
        DisposableHandle handle;
        synchronized (lock) {
            if (phase == COMPLETE) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
            }
            state = proposed;
            if (cancellation != null && !(proposed instanceof CompletedExceptionally)) {
                state = new CompletedExceptionally(false, cancellation);
            }
            finalState = state;
            phase = COMPLETE;
            toRun = new ArrayList(handlers);
            handlers.clear();
            handle = parentHandle;
            parentHandle = null;
        }
        if (handle != null) {
            handle.dispose();
        }
        Throwable failure = failureOf(state);
        // A real failure (not a cancellation) goes to the parent, or to the job's own handler.
        if (failure != null && !(failure instanceof CancellationException)) {
            if (parent != null) {
                CancellationException e = new CancellationException("Child job failed");
                e.initCause(failure);
                parent.cancel(e);
            } else {
                handleJobException(new ServiceException(failure));
            }
        }
        finish(state);
        for (Object node : toRun) {
            ((JobCoroutineHolder) node).handleFailure(failure);
        }
        afterCompletion();
        return state;
    }

    /** True when cancelling completes the job at once because it runs no body of its own. */
    public boolean onCancelComplete() {
        return true;
    }

    /** Called with a failure nobody above handles; this job does not report it. */
    public void handleJobException(ServiceException exception) {
    }

    /** Called with the final state when the job completes. */
    public void finish(Object state) {
    }

    /** Called after completion, once the handlers have run. */
    public void afterCompletion() {
    }

    /** Name used in cancellation messages. */
    public String nameString() {
        return getClass().getSimpleName() + " was cancelled";
    }

    private static Throwable failureOf(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
