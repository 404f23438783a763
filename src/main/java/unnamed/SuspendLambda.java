package unnamed;

/**
 * A suspending lambda: a continuation that is also the function it runs, taking arity arguments
 * (the last being the continuation to resume).
 */
public abstract class SuspendLambda extends Continuation2 implements SuspendFunction {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }
}
