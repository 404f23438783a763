/*
 * Job completion handler that resumes the stored continuation with the job's final state: a
 * failure built from the cause when the job completed exceptionally, otherwise the unboxed state
 * value. shouldRetry always returns false.
 */
package unnamed;

public final class ResultContinuation extends JobCoroutineHolder {
    public final AwaitCompletion continuation;

    public ResultContinuation(AwaitCompletion continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void handleFailure(Throwable th) {
        Object state = getJob().getState();
        AwaitCompletion continuation = this.continuation;
        if (state instanceof CompletedExceptionally) {
            continuation.resumeWith(DiagnosticsReport.toFailure(((CompletedExceptionally) state).cause));
            return;
        }
        continuation.resumeWith(SharedHelpers.unboxState(state));
    }
}
