package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.LockSupport;

/**
 * Coroutine that runs while the thread that started it waits for it. The waiting thread parks
 * until completion and runs eventLoop (when there is one) meanwhile; completing, successfully or
 * not, wakes it.
 */
public final class BlockingTask extends AbstractCoroutine {
    public final Thread blockedThread;
    public final EventLoop eventLoop;

    public BlockingTask(CoroutineContext context, Thread blockedThread, EventLoop eventLoop) {
        super(context, true);
        this.blockedThread = blockedThread;
        this.eventLoop = eventLoop;
    }

    @Override
    public final void onCompleted(Object value) {
        wakeBlockedThread();
    }

    @Override
    public final void onCancelled(boolean handled, Throwable cause) {
        wakeBlockedThread();
    }

    /** Whether the task has finished, successfully or not. */
    public final boolean isCompleted() {
        return !(getState() instanceof IncompleteState);
    }

    /** The current state: the final one once complete. */
    public final Object state() {
        return getState();
    }

    /** Cancels the task because of cause, e.g. an interrupt of the waiting thread. */
    public final void cancel(Throwable cause) {
        CancellationException cancellation = new CancellationException(cause.getMessage());
        cancellation.initCause(cause);
        cancel(cancellation);
    }

    private void wakeBlockedThread() {
        // Completing on the waiting thread itself needs no wake-up.
        if (Thread.currentThread() != this.blockedThread) {
            LockSupport.unpark(this.blockedThread);
        }
    }
}
