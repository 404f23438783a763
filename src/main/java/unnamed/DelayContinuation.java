/*
 * Continuation that, when resumed, stores the result, sets the sign bit of suspendFlags and calls
 * UpdateHelper.delay again with a zero delay, passing itself.
 */
package unnamed;

public final class DelayContinuation extends Continuation2 {
    public BitmapHolder scope;
    public Object result;
    public int suspendFlags;

    public DelayContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return UpdateHelper.delay((long) 0, null, this);
    }
}
