package unnamed;

public abstract class JobCoroutineHolder extends ListNode implements DisposableHandle, IncompleteState {
    public JobImpl job;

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
     * job must be assigned before dispose, getParent or toString; otherwise this throws.
     */
    public final JobImpl getJob() {
        JobImpl job = this.job;
        if (job != null) {
            return job;
        }
        Checks.throwUninitializedProperty("job");
        // Never falls through: if the check returned, throw null raises NullPointerException.
        throw null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + CompatUtils.identityHex(this) + "[job@" + CompatUtils.identityHex(getJob()) + ']';
    }
}
