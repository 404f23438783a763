/*
 * Base class for a coroutine that is also a job. It attaches to the parent job found in its
 * context and exposes a context that contains itself. start chooses how the body begins from the
 * CoroutineStart ordinal. Each result comes back through resumeWith, which turns failures into
 * CompletedExceptionally and passes the value to makeCompletingState. The coroutine then either
 * waits for its children or calls afterResume. Final states reach finish, which routes them to the
 * overridable onCompleted or onCancelled hooks.
 */
package unnamed;

public abstract class AbstractCoroutine extends JobSupport implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext coroutineContext, boolean active) {
        super(active);
        // The element stored under NavEngine.INSTANCE_H is cast to Job and becomes the parent.
        // This must happen before the context field is built.
        initParentJob((Job) coroutineContext.get(NavEngine.INSTANCE_H));
        // Adding this coroutine to its own context means getContext and getCoroutineContext both
        // return a context that contains this job.
        this.context = coroutineContext.plus(this);
    }

    @Override
    public final void handleJobException(ServiceException serviceException) {
        Checks.handleCoroutineException(this.context, serviceException);
    }

    @Override
    public final void finish(Object obj) {
        // Only a CompletedExceptionally counts as cancellation. Its handled flag is true only when the
        // updater holds 1.
        if (!(obj instanceof CompletedExceptionally)) {
            onCompleted(obj);
            return;
        }
        CompletedExceptionally completedFailure = (CompletedExceptionally) obj;
        Throwable th = completedFailure.cause;
        boolean z = true;
        if (CompletedExceptionally.handledUpdater.get(completedFailure) != 1) {
            z = false;
        }
        onCancelled(z, th);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    public void onCancelled(boolean handled, Throwable cause) {
    }

    public void onCompleted(Object obj) {
    }

    public final void start(CoroutineStart coroutineStart, AbstractCoroutine abstractCoroutine, SuspendFunction suspendFunction) {
        kotlin.Unit kotlinUnit = kotlin.Unit.INSTANCE;
        // Ordinal 0 creates, intercepts and dispatches the body. Ordinal 1 returns without
        // starting it. Ordinal 2 falls through to the last line and resumes the intercepted
        // continuation directly. Ordinal 3 runs the block at once on the calling thread. Any other
        // ordinal reaches unreachable.
        int ordinal = coroutineStart.ordinal();
        if (ordinal == 0) {
            try {
                AppUtils.dispatchResume(SharedHelpers.intercepted(SharedHelpers.createCoroutineUnintercepted(abstractCoroutine, this, suspendFunction)), kotlinUnit);
                return;
            } catch (Throwable th) {
                if (th instanceof WrappedException) {
                    th = ((WrappedException) th).cause;
                }
                resumeWith(DiagnosticsReport.toFailure(th));
                throw sneakyThrow(th);
            }
        }
        if (ordinal == 1) {
            return;
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                Diagnostics.unreachable();
                return;
            }
            Object objInvoke;
            try {
                // The value from processSuspendResult is handed back to dispatchResult in the
                // finally block, so that step runs even when the block throws.
                Object objProcessSuspendResult = CompatUtils.processSuspendResult(this.context, null);
                try {
                    if (!(suspendFunction instanceof SuspendLambda)) {
                        objInvoke = SharedHelpers.startUndispatched(suspendFunction, abstractCoroutine, this);
                    } else {
                        SharedHelpers.checkFunctionArity(2, suspendFunction);
                        objInvoke = suspendFunction.invoke(abstractCoroutine, this);
                    }
                } finally {
                    CompatUtils.dispatchResult(this.context, objProcessSuspendResult);
                }
            } catch (Throwable th2) {
                // Unlike ordinal 0, a failure here only completes the coroutine with the unwrapped
                // cause; nothing is rethrown.
                if (th2 instanceof WrappedException) {
                    th2 = ((WrappedException) th2).cause;
                }
                resumeWith(DiagnosticsReport.toFailure(th2));
                return;
            }
            // COROUTINE_SUSPENDED means the block will resume this continuation later. Any other
            // value is the finished result and completes the coroutine now.
            if (objInvoke != CoroutineSingletons.COROUTINE_SUSPENDED) {
                resumeWith(objInvoke);
            }
            return;
        }
        SharedHelpers.intercepted(SharedHelpers.createCoroutineUnintercepted(abstractCoroutine, this, suspendFunction)).resumeWith(kotlinUnit);
    }

    @Override
    public final void resumeWith(Object obj) {
        // A failed Result becomes CompletedExceptionally with handled set to false. Successful
        // values pass on unchanged.
        Throwable thExceptionOrNull = Result.exceptionOrNull(obj);
        if (thExceptionOrNull != null) {
            obj = new CompletedExceptionally(false, thExceptionOrNull);
        }
        Object objMakeCompletingState = makeCompletingState(obj);
        // completingWaitingChildren means completion is deferred until the child jobs finish, so
        // afterResume is not called yet.
        if (objMakeCompletingState == SharedHelpers.completingWaitingChildren) {
            return;
        }
        afterResume(objMakeCompletingState);
    }

    @Override
    public final String nameString() {
        // For a subclass named Foo this gives "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
