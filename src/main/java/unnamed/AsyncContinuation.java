/*
 * Resumption state for AsyncTask.execute: invokeSuspend stores the delivered result, sets the sign
 * bit of label and re-enters execute with itself, wrapping any non-suspended outcome in a
 * ValueWrapper.
 */
package unnamed;

public final class AsyncContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AsyncTask owner;

    public AsyncContinuation(AsyncTask asyncTask, Continuation2 completion) {
        super(completion);
        this.owner = asyncTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = AsyncTask.execute(this.owner, this);
        return outcome == SuspendMarker.COROUTINE_SUSPENDED ? outcome : new ValueWrapper(outcome);
    }
}
