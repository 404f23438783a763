/*
 * Base for handler nodes that a JobImpl keeps in its list. The job field must be assigned before
 * dispose, getParent or toString run, because each of them reads it through getJob. Disposing asks
 * the job to unlink the node. Removal shows up as the node's next link being the closed marker.
 */
package unnamed;

public abstract class JobCoroutineHolder extends ListNode implements DisposableHandle, IncompleteState {
    public JobImpl job;

    // The job keeps its handlers in its own list, so a node starts unlinked.
    public JobCoroutineHolder() {
        super(null);
    }

    /** True once tryMarkRemoved has sealed the node. */
    @Override
    public boolean isRemoved() {
        return getNextRaw() == Checks.CLOSED;
    }

    public abstract void handleFailure(Throwable cause);

    public abstract boolean shouldRetry();

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
        getJob().removeNode(this);
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    public Job getParent() {
        return getJob();
    }

    /**
     * Returns the assigned job, or throws through throwUninitializedProperty. The trailing throw
     * null ends the method if that helper returns.
     */
    public final JobImpl getJob() {
        JobImpl job = this.job;
        if (job != null) {
            return job;
        }
        Checks.throwUninitializedProperty("job");
        throw null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + CompatUtils.identityHex(this) + "[job@" + CompatUtils.identityHex(getJob()) + ']';
    }
}
