package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Final state of a job that failed or was cancelled. The handled flag (1 when handled) tells
 * whether the exception was already passed to a handler.
 */
public class CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");

    public final Throwable cause;
    public volatile int _handled;

    public CompletedExceptionally(boolean handled, Throwable cause) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    public final boolean getHandled() {
        return handledUpdater.get(this) != 0;
    }

    /** Marks the exception handled; true only for the call that changed the flag. */
    public final boolean makeHandled() {
        return handledUpdater.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
