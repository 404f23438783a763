/*
 * Adapts a plain Executor into a dispatcher with delay support. P runs blocks on the executor, h
 * schedules timed tasks when the executor can schedule, and close shuts it down when it is an
 * ExecutorService. When the executor rejects work, the job in the given context is cancelled with
 * a CancellationException whose cause is the rejection. The work then goes to a fallback: the
 * default IO scheduler for blocks, and DefaultDelay for timed tasks. Equality and hashing both
 * depend only on the identity of the wrapped executor.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends ExecutorCoroutineDispatcher implements Delay {

    public final Executor executor;

    /**
     * For a ScheduledThreadPoolExecutor, this invokes the cached reflective method with true when
     * it is present. Any Throwable from the call is swallowed, so a failed call does not stop
     * construction.
     */
    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method removeOnCancel = ReflectionCache.setRemoveOnCancelPolicyMethod;
        try {
            ScheduledThreadPoolExecutor stpe = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (stpe != null) {
                Method m = ReflectionCache.setRemoveOnCancelPolicyMethod;
                if (m != null) m.invoke(stpe, true);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void P(CoroutineContext context, Runnable block) {
        try {
            executor.execute(block);
        } catch (RejectedExecutionException e) {
            CancellationException cancel = new CancellationException("The task was rejected");
            cancel.initCause(e);
            CompatUtils.cancelJob(context, cancel);
            CoroutineDispatcher2 ioDispatcher = Dispatchers.IO;
            DefaultIoScheduler.INSTANCE.P(context, block);
        }
    }

    @Override
    public final void close() {
        ExecutorService service = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (service != null) {
            service.shutdown();
        }
    }

    @Override
    public final DisposableHandle h(long timeout, TimeoutTask task, CoroutineContext context) {
        ScheduledFuture<?> scheduledFuture = null;

        ScheduledExecutorService scheduledExecutor = executor instanceof ScheduledExecutorService
                ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutor != null) {
            try {
                // The timeout is read as milliseconds.
                scheduledFuture = scheduledExecutor.schedule(task, timeout, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancel = new CancellationException("The task was rejected");
                cancel.initCause(e);
                CompatUtils.cancelJob(context, cancel);
            }
        }
        // Falls back to DefaultDelay when the executor cannot schedule or the schedule call was
        // rejected.
        return scheduledFuture != null ? new ScheduledFutureHandle(scheduledFuture) : DefaultDelay.instance.startAfter(timeout, task, context);
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing executors by reference matches the identityHashCode used in hashCode.
        return obj instanceof ExecutorDispatcher && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(executor);
    }

    @Override
    public final String toString() {
        return executor.toString();
    }
}
