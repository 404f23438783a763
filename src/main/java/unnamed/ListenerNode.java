package unnamed;

import java.util.concurrent.Executor;

/**
 * One completion listener of a future: the task, the executor to run it on, and the next
 * listener in the future's list.
 */
public final class ListenerNode {
    public final Runnable task;
    public final Executor executor;
    public ListenerNode next;

    public ListenerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
