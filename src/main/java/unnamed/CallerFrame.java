package unnamed;

/**
 * A cancellable continuation over delegate, resumed at most once. resumeMode tells how the
 * result is delivered (1 cancellable, 2 reusable). A reusable one may be reset for the next
 * suspension unless it ended in a failure.
 */
public final class CallerFrame implements Continuation {
    public final int resumeMode;
    public final Continuation delegate;
    /** null while waiting, then the result it was resumed with (a value or a Failure). */
    public volatile Object state;

    public CallerFrame(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        synchronized (this) {
            if (this.state != null) {
                throw new IllegalStateException("Already resumed, but proposed with update " + result);
            }
            this.state = result == null ? UnitHolder.NULL : result;
        }
        this.delegate.resumeWith(result);
    }

    /** Makes a reusable continuation wait again; false when its last result was a failure. */
    public final boolean resetStateReusable() {
        synchronized (this) {
            if (this.state instanceof Failure) {
                return false;
            }
            this.state = null;
            return true;
        }
    }

    /** Stands for a null result in state. */
    private static final class UnitHolder {
        static final Object NULL = new Object();
    }
}
