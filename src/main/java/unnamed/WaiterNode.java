package unnamed;

/**
 * A thread parked on a future until it completes; waiters form a list linked through next. thread
 * is cleared once the waiter no longer waits. Both fields are updated atomically by field
 * updaters, so they are volatile.
 */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        this.thread = Thread.currentThread();
    }
}
