package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread dispatcher: blocks are posted to a main-looper Handler, and delayed starts are
 * posted with the delay. immediate is the variant that runs a block in place when it is dispatched
 * from the main thread already.
 */
public final class MainDispatcher extends CoroutineDispatcher2 implements DelayedStart {
    /**
     * Handler delays are limited to about 138 years; longer delays are cut to this.
     */
    public static final long MAX_DELAY = 4611686018427387903L;

    public final Handler handler;
    public final boolean invokeImmediately;
    public final MainDispatcher immediate;

    public MainDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        this.immediate = invokeImmediately ? this : new MainDispatcher(handler, true);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.handler.post(block);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return !this.invokeImmediately || Looper.myLooper() != this.handler.getLooper();
    }

    @Override
    public final DisposableHandle startAfter(long timeMillis, TimeoutTask timeoutTask, CoroutineContext context) {
        this.handler.postDelayed(timeoutTask, Math.min(Math.max(timeMillis, 0L), MAX_DELAY));
        return new PostedTask(this.handler, timeoutTask);
    }

    /**
     * Removes a delayed task that has not run yet.
     */
    public static final class PostedTask implements DisposableHandle {
        public final Handler handler;
        public final Runnable task;

        public PostedTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public final void dispose() {
            this.handler.removeCallbacks(this.task);
        }
    }
}
