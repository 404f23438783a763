package unnamed;

/**
 * A job with a body (a coroutine): cancelling only asks the body to stop, and the job completes
 * when the body finishes. afterResume receives the final state when the body completes it.
 */
public abstract class JobSupport extends JobImpl {
    public JobSupport(boolean active) {
        super(active);
    }

    @Override
    public boolean onCancelComplete() {
        return false;
    }

    /** Called with the final state after the body completed the job; runs afterCompletion. */
    public void afterResume(Object state) {
        afterCompletion();
    }
}
