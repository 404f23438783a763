/*
 * Keeps, per thread, a pair of a coroutine context and a value from
 * CompatUtils.processSuspendResult, and hands that pair back to CompatUtils.dispatchResult when
 * the coroutine completes or resumes. The constructor ensures the context carries
 * CoroutineKey.INSTANCE and, unless the continuation's context holds a CoroutineDispatcher2 under
 * NavEngine.INSTANCE_B, runs both CompatUtils calls and stores the pair. afterResume clears that
 * pair, then resumes uCont.
 */
package unnamed;

public final class UndispatchedCoroutine extends ScopeCoroutine {
    public final ThreadLocal threadLocalState;
    /**
     * Becomes true on the first setThreadLocal and is never cleared in this class; while false,
     * clearThreadLocal does nothing and restoreThreadLocal returns true.
     */
    private volatile boolean threadLocalIsSet;

    public UndispatchedCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext.get(CoroutineKey.INSTANCE) == null ? coroutineContext.plus(CoroutineKey.INSTANCE) : coroutineContext);
        this.threadLocalState = new ThreadLocal();
        if (continuation.getContext().get(NavEngine.INSTANCE_B) instanceof CoroutineDispatcher2) {
            return;
        }
        Object processSuspendResult = CompatUtils.processSuspendResult(coroutineContext, null);
        CompatUtils.dispatchResult(coroutineContext, processSuspendResult);
        setThreadLocal(coroutineContext, processSuspendResult);
    }

    @Override
    public void afterCompletion() {
        clearThreadLocal();
    }

    /**
     * Returns false only when a pair was recorded but this thread holds none, and always removes
     * this thread's entry; afterResume skips its dispatchResult on false.
     */
    public final boolean restoreThreadLocal() {
        boolean z = this.threadLocalIsSet;
        boolean z2 = z && this.threadLocalState.get() == null;
        this.threadLocalState.remove();
        return !z2;
    }

    public final void clearThreadLocal() {
        if (this.threadLocalIsSet) {
            // A ThreadLocal only sees the value set on the current thread, so on any other thread
            // this is null and nothing is dispatched.
            AppEntry appEntry = (AppEntry) this.threadLocalState.get();
            if (appEntry != null) {
                CompatUtils.dispatchResult((CoroutineContext) appEntry.first, appEntry.second);
            }
            this.threadLocalState.remove();
        }
    }

    @Override
    public void afterResume(Object result) {
        clearThreadLocal();
        Object unwrapResult = LicenseManager.unwrapResult(result);
        Continuation continuation = this.uCont;
        CoroutineContext context = continuation.getContext();
        UndispatchedCoroutine updateUndispatchedCompletion = null;
        Object processSuspendResult = CompatUtils.processSuspendResult(context, null);
        // findSuspendedFrame is consulted only when processSuspendResult returned something other
        // than noThreadElements; otherwise dispatchResult runs unconditionally after the resume.
        if (processSuspendResult != CompatUtils.noThreadElements) {
            updateUndispatchedCompletion = CompatUtils.findSuspendedFrame(continuation, context, processSuspendResult);
        }
        try {
            this.uCont.resumeWith(unwrapResult);
        } finally {
            if (updateUndispatchedCompletion == null || updateUndispatchedCompletion.restoreThreadLocal()) {
                CompatUtils.dispatchResult(context, processSuspendResult);
            }
        }
    }

    public final void setThreadLocal(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocalState.set(new AppEntry(coroutineContext, obj));
    }
}
