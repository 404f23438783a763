package unnamed;

/**
 * Coroutine of a scoping call (coroutineScope, withContext and the like): it runs a block and,
 * once the block and its children are done, resumes the caller's continuation uCont with the
 * result.
 */
public class ScopeCoroutine extends AbstractCoroutine implements StackFrame {
    /** The caller's continuation; continuation is the same object. */
    public final Continuation uCont;
    public final Continuation continuation;

    public ScopeCoroutine(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.uCont = continuation;
        this.continuation = continuation;
    }

    /** Scoped coroutines report their failures to the caller rather than to a parent. */
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation caller = this.uCont;
        return caller instanceof StackFrame ? (StackFrame) caller : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    /** Completion from another thread: the caller is resumed through its dispatcher. */
    public void resume(Object result) {
        AppUtils.dispatchResume(SharedHelpers.intercepted(this.uCont), LicenseManager.unwrapResult(result));
    }

    /** Resumes the caller directly, in the current thread. */
    public void tryResume(Object result) {
        this.uCont.resumeWith(LicenseManager.unwrapResult(result));
    }

    /** Called when the coroutine completes in its own resumeWith. */
    public void afterResume(Object result) {
        tryResume(result);
    }

    /** Hook run after completion; scoped coroutines keep no state to release by default. */
    public void afterCompletion() {
    }

    /** Completes the coroutine with the proposed state (a failure wrapper or a value). */
    public final Object makeCompleting(Object proposed) {
        return makeCompletingState(proposed);
    }

    /**
     * Completes the coroutine with the block's result when the block ran to its end without
     * suspending; returns the final state. Completing twice throws IllegalStateException.
     */
    public final Object makeCompletingOnce(Object proposed) {
        return makeCompletingState(proposed);
    }

    /**
     * Called when the block finished in the caller's own frame, so the caller gets the result
     * directly and the caller's continuation is not resumed.
     */
    public void afterCompletionUndispatched() {
        afterCompletion();
    }
}
