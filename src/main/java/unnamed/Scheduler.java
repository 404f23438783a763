package unnamed;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * The worker pool behind Dispatchers.Default: delegates to the library's CoroutineScheduler.
 */
public final class Scheduler {
    public final CoroutineScheduler scheduler;

    public Scheduler(int corePoolSize, long idleWorkerKeepAliveNs, int maxPoolSize, String schedulerName) {
        this.scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    /**
     * defaults is a mask of the arguments left at their default: with bit 4 set the task is
     * dispatched normally, without it as a tail dispatch (a yield), which runs it after the
     * current worker's own work.
     */
    public static void dispatchTask(Scheduler scheduler, Runnable block, int defaults) {
        boolean tailDispatch = (defaults & 4) == 0;
        scheduler.scheduler.dispatch(block, TasksKt.NonBlockingContext, tailDispatch);
    }

    /**
     * Dispatches a task that may block (blocking, as for Dispatchers.IO, lets the pool add
     * threads for it), optionally as a tail dispatch.
     */
    public final void enqueue(Runnable block, boolean blocking, boolean tailDispatch) {
        this.scheduler.dispatch(block, blocking ? TasksKt.BlockingContext : TasksKt.NonBlockingContext, tailDispatch);
    }
}
