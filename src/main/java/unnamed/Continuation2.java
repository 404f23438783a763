package unnamed;

/**
 * State machine of a suspend function with its own context: the completion's context unless
 * one is given.
 */
public abstract class Continuation2 extends ContinuationBase {
    private final CoroutineContext context;

    public Continuation2(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public Continuation2(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext own = this.context;
        own.getClass();
        return own;
    }
}
