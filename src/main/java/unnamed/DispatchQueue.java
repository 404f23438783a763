package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A view of another dispatcher that runs at most parallelism tasks at a time. Tasks wait in a
 * queue; each running worker (DispatchRunnable5 kind 6) takes the next one with poll. The worker
 * count runningWorkers changes only under lock.
 */
public final class DispatchQueue extends CoroutineDispatcher2 {
    public static final AtomicIntegerFieldUpdater runningUpdater =
            AtomicIntegerFieldUpdater.newUpdater(DispatchQueue.class, "runningWorkers");

    public final CoroutineDispatcher2 dispatcher;
    public final int parallelism;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final Object lock = new Object();
    public volatile int runningWorkers;

    public DispatchQueue(CoroutineDispatcher2 dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.queue.add(block);
        if (this.runningWorkers >= this.parallelism) {
            return;
        }
        synchronized (this.lock) {
            if (this.runningWorkers >= this.parallelism) {
                return;
            }
            runningUpdater.incrementAndGet(this);
        }
        Runnable task = poll();
        if (task != null) {
            this.dispatcher.dispatch(this, new DispatchRunnable5(task, this, 6, false));
        }
    }

    /**
     * The next queued task. When there is none the calling worker stops: it is taken off the
     * count and null is returned.
     */
    public Runnable poll() {
        while (true) {
            Runnable next = (Runnable) this.queue.poll();
            if (next != null) {
                return next;
            }
            synchronized (this.lock) {
                runningUpdater.decrementAndGet(this);
                if (this.queue.isEmpty()) {
                    return null;
                }
                runningUpdater.incrementAndGet(this);
            }
        }
    }
}
