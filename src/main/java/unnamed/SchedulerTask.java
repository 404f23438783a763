package unnamed;

import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * A task of the coroutine scheduler, built on the library's own Task. blocking picks the
 * library's blocking or non-blocking task context.
 */
public abstract class SchedulerTask extends Task {

    public SchedulerTask(long submissionTime, boolean blocking) {
        super(submissionTime, blocking ? TasksKt.BlockingContext : TasksKt.NonBlockingContext);
    }
}
