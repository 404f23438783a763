package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed tasks (timeouts) on one shared daemon thread, for contexts whose dispatcher cannot
 * schedule them itself.
 */
public final class DefaultDelay implements DelaySource {
    public static final DefaultDelay instance = new DefaultDelay();

    private final ScheduledThreadPoolExecutor executor;

    private DefaultDelay() {
        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
                thread.setDaemon(true);
                return thread;
            }
        });
        // A cancelled timeout leaves the queue at once instead of waiting for its time.
        scheduler.setRemoveOnCancelPolicy(true);
        this.executor = scheduler;
    }

    @Override
    public DisposableHandle startAfter(long timeMillis, TimeoutTask task, CoroutineContext context) {
        return new ScheduledFutureHandle(this.executor.schedule(task, Math.max(0L, timeMillis), TimeUnit.MILLISECONDS));
    }
}
