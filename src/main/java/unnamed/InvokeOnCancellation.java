/*
 * A cancellation hook that passes the failure cause to its handler at most once, however many
 * threads report a failure.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnCancellation extends JobCoroutineHolder {
    /**
     * The updater finds the field by the name string, which must match the volatile int declared
     * below.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancellation.class, "_invoked$volatile");
    private volatile int _invoked$volatile;
    public final Predicate handler;

    public InvokeOnCancellation(Predicate predicate) {
        this.handler = predicate;
    }

    @Override // unnamed.JobCoroutineHolder
    public final boolean shouldRetry() {
        return true;
    }

    @Override // unnamed.JobCoroutineHolder
    public final void handleFailure(Throwable cause) {
        // The CAS from 0 to 1 lets only the first caller through; every later call does nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }
}
