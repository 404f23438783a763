/*
 * Continuation that stores the resumed value and re-enters owner.resume with itself, so the owner
 * continues from the saved label.
 */
package unnamed;

public final class SuspendingWrapper extends Continuation2 {
    public int label;
    public ProducingScope stateHolder;
    public Object result;
    public final SuspendableOwner owner;

    public SuspendingWrapper(SuspendableOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set and the low bits are kept; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
