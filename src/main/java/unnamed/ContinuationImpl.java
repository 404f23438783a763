package unnamed;

/**
 * A suspend block's state machine that takes its context from its completion.
 */
public abstract class ContinuationImpl extends Continuation2 {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }

    /** This continuation as seen through the dispatcher of its context; made once, then reused. */
    private transient Continuation intercepted;

    /**
     * The continuation to resume this one through: a wrapper that resumes on the context's
     * dispatcher when one is present, this continuation itself otherwise.
     */
    public final Continuation intercepted() {
        Continuation result = this.intercepted;
        if (result == null) {
            CoroutineContext context = getContext();
            ContextElement interceptor = context.get(InterceptorKey.KEY);
            result = interceptor instanceof CoroutineDispatcher2
                    ? new Dispatching((CoroutineDispatcher2) interceptor, this)
                    : this;
            this.intercepted = result;
        }
        return result;
    }

    /** Resumes the delegate on the dispatcher's thread when the dispatcher asks for it. */
    private static final class Dispatching implements Continuation {
        private final CoroutineDispatcher2 dispatcher;
        private final Continuation delegate;

        Dispatching(CoroutineDispatcher2 dispatcher, Continuation delegate) {
            this.dispatcher = dispatcher;
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return this.delegate.getContext();
        }

        @Override
        public void resumeWith(final Object result) {
            CoroutineContext context = this.delegate.getContext();
            if (this.dispatcher.isDispatchNeeded(context)) {
                this.dispatcher.dispatch(context, new Runnable() {
                    @Override
                    public void run() {
                        Dispatching.this.delegate.resumeWith(result);
                    }
                });
                return;
            }
            this.delegate.resumeWith(result);
        }

        @Override
        public String toString() {
            return "Dispatched[" + this.dispatcher + ", " + this.delegate + "]";
        }
    }
}
