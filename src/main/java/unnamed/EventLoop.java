package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

/**
 * An event loop that runs dispatched tasks on the one thread that owns it, in the order they
 * were dispatched, while that thread calls processNext (as a blocking run does until its
 * coroutine completes). incrementUse and decrementUse count the users of the loop.
 */
public class EventLoop extends CountedTaskQueue {
    public final Thread thread;
    public final ConcurrentLinkedQueue tasks = new ConcurrentLinkedQueue();

    public EventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.tasks.add(block);
        if (Thread.currentThread() != this.thread) {
            LockSupport.unpark(this.thread);
        }
    }

    public void incrementUse(boolean unconfined) {
        acquireRef(unconfined);
    }

    public void decrementUse(boolean unconfined) {
        releaseRef(unconfined);
    }

    /**
     * Runs one waiting task. Returns 0 when it ran one (more may be waiting), and Long.MAX_VALUE
     * when there was nothing to do, so the thread may park until a dispatch wakes it.
     */
    public long processNext() {
        Runnable task = (Runnable) this.tasks.poll();
        if (task != null) {
            task.run();
            return 0L;
        }
        if (runNextTask()) {
            return 0L;
        }
        return Long.MAX_VALUE;
    }

    @Override
    public void shutdown() {
        this.tasks.clear();
    }

    @Override
    public long getIdleMillis() {
        return this.tasks.isEmpty() ? Long.MAX_VALUE : 0L;
    }
}
