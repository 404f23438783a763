package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Dispatcher that runs blocks on a Handler's thread. With invokeImmediately, a block dispatched
 * from the handler's own thread runs in place instead of being posted.
 */
public final class HandlerDispatcher extends CoroutineDispatcher2 {
    public final Handler handler;
    public final boolean invokeImmediately;

    public HandlerDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }
}
