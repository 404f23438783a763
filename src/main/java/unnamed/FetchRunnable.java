package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * Runs a fetch on a worker thread and hands its result to the dispatcher on the handler's thread.
 * A fetch that throws delivers null.
 */
public final class FetchRunnable implements Runnable {
    public Callable task;
    public ResultDispatcher dispatcher;
    public Handler handler;

    @Override
    public void run() {
        Object result;
        try {
            result = this.task.call();
        } catch (Exception e) {
            result = null;
        }
        final Object delivered = result;
        final ResultDispatcher target = this.dispatcher;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                target.accept(delivered);
            }
        });
    }
}
