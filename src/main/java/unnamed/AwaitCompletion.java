/*
 * Works out which exception a suspended await resumes with, preferring the job's own failure over
 * the parent's cancellation exception.
 */
package unnamed;

public final class AwaitCompletion extends BaseContinuation {

    public final JobSupport job;

    public AwaitCompletion(ResumeTarget delegate, JobSupport job) {
        super(1, delegate);
        this.job = job;
    }

    @Override
    public final Throwable resolveException(CancellableJob parent) {
        Object state = this.job.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).rootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof CompletedExceptionally) {
            return ((CompletedExceptionally) state).cause;
        }
        // Reached when the job is neither finishing with a root cause nor completed exceptionally.
        return parent.cancellationException();
    }

    @Override
    public final String name() {
        return "AwaitContinuation";
    }
}
