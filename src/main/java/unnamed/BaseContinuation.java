package unnamed;

/**
 * A cancellable continuation over delegate that is resumed at most once. resumeMode tells how
 * the result is delivered (1 cancellable, 2 reusable). Subclasses say which exception to resume
 * with when the parent job is cancelled, and under which name they are reported.
 */
public abstract class BaseContinuation implements Continuation {
    public final int resumeMode;
    public final ResumeTarget delegate;
    /** Set once the continuation has been resumed; a second resume is an error. */
    public boolean resumed;

    public BaseContinuation(int resumeMode, ResumeTarget delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return ((Continuation) this.delegate).getContext();
    }

    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (this.resumed) {
                throw new IllegalStateException("Already resumed, but proposed with update " + result);
            }
            this.resumed = true;
        }
        ((Continuation) this.delegate).resumeWith(result);
    }

    /** The exception to resume with when parent is cancelled: its cancellation exception. */
    public Throwable resolveException(CancellableJob parent) {
        return parent.cancellationException();
    }

    /** The name used in toString. */
    public String name() {
        return "CancellableContinuation";
    }

    @Override
    public String toString() {
        return name() + "(" + this.delegate + ")";
    }
}
