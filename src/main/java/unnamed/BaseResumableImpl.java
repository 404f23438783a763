package unnamed;

/**
 * Base of a compiled suspend lambda that can make a fresh copy of itself bound to a receiver and
 * a completion (create), so that starting it needs no extra wrapper continuation.
 */
public abstract class BaseResumableImpl extends Continuation2 {
    public BaseResumableImpl(Continuation completion) {
        super(completion);
    }

    /** A new instance of this lambda, with receiver as its argument, that completes into completion. */
    public abstract Continuation create(Object receiver, Continuation completion);
}
