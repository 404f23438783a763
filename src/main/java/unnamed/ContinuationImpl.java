package unnamed;

/**
 * A suspend block's state machine that takes its context from its completion.
 */
public abstract class ContinuationImpl extends Continuation2 {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
