package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * What the font fetch executor does with a task it cannot take (only once it is shut down, since
 * its queue has no bound): the task is dropped.
 */
public final class ExecutorPolicy implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        // Dropped: a shut-down font executor runs nothing more.
    }
}
