package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

/**
 * The event loop of one thread, made by PerThreadHolder for the thread that first asks for it.
 * Tasks dispatched to it from any thread wait in pending until that thread runs them; the thread
 * is woken when one arrives.
 */
public final class ThreadBoundTaskQueue extends CountedTaskQueue {
    public final Thread thread;
    public final ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();

    public ThreadBoundTaskQueue(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.pending.add(block);
        if (Thread.currentThread() != this.thread) {
            LockSupport.unpark(this.thread);
        }
    }

    /** Runs one dispatched task, then one queued task; true when either ran. */
    public final boolean processNext() {
        Runnable task = (Runnable) this.pending.poll();
        if (task != null) {
            task.run();
            return true;
        }
        return runNextTask();
    }

    /**
     * Unbinds this loop from the calling thread if it is that thread's loop, then runs the tasks
     * still waiting, in order.
     */
    @Override
    public void shutdown() {
        if (PerThreadHolder.threadLocal.get() == this) {
            PerThreadHolder.threadLocal.set(null);
        }
        while (processNext()) {
        }
    }

    /** 0 while a task is waiting, otherwise Long.MAX_VALUE (nothing to wait for). */
    @Override
    public long getIdleMillis() {
        TaskDeque queue = this.taskQueue;
        boolean queued = queue != null && !queue.isEmpty();
        return queued || !this.pending.isEmpty() ? 0L : Long.MAX_VALUE;
    }
}
