package unnamed;

/**
 * State of SharedHelpers.withContextUndispatched across a suspension: the value and context the
 * block runs with and the thread-context state to restore when it resumes (label 1).
 */
public final class UndispatchedFrame extends ContinuationImpl {
    public Object result;
    public int label;
    public Object value;
    public CoroutineContext context;
    public Object threadState;

    public UndispatchedFrame(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks a resumption, so the call continues from the saved state.
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.withContextUndispatched(this.context, this.value, null, null, this);
    }
}
