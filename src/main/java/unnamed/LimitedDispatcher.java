package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs blocks on another dispatcher with at most parallelism of them at a time. Blocks wait in
 * a queue; each worker drains it and, after 16 blocks in a row, hands itself back to the
 * underlying dispatcher so others get a turn.
 */
public final class LimitedDispatcher extends CoroutineDispatcher2 {
    public final CoroutineDispatcher2 dispatcher;
    public final int parallelism;
    private final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    private final AtomicInteger runningWorkers = new AtomicInteger();

    public LimitedDispatcher(CoroutineDispatcher2 dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (tryAllocateWorker()) {
            dispatcher.dispatch(this, new Worker());
        }
    }

    @Override
    public final CoroutineDispatcher2 limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        return parallelism >= this.parallelism ? this : super.limitedParallelism(parallelism);
    }

    private boolean tryAllocateWorker() {
        while (true) {
            int running = runningWorkers.get();
            if (running >= parallelism) {
                return false;
            }
            if (runningWorkers.compareAndSet(running, running + 1)) {
                return true;
            }
        }
    }

    private final class Worker implements Runnable {
        @Override
        public void run() {
            int fairness = 0;
            while (true) {
                Runnable task = (Runnable) queue.poll();
                if (task == null) {
                    runningWorkers.decrementAndGet();
                    // A block queued after the poll but before the decrement still gets a worker.
                    if (queue.isEmpty() || !tryAllocateWorker()) {
                        return;
                    }
                    continue;
                }
                try {
                    task.run();
                } catch (Throwable error) {
                    Checks.reportError(NoContext.INSTANCE, error);
                }
                if (++fairness >= 16 && dispatcher.isDispatchNeeded(LimitedDispatcher.this)) {
                    dispatcher.dispatch(LimitedDispatcher.this, this);
                    return;
                }
            }
        }
    }
}
