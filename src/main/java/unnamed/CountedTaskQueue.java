/*
 * Queues tasks in a deque that is created on first use, and keeps a 64-bit reference count split
 * into two halves. acquireRef and releaseRef add or subtract either 2^32 or 1. releaseRef calls
 * the subclass's shutdown once the count is no longer positive while closing is set. runNextTask
 * pops and runs one task from the head per call.
 */
package unnamed;

public abstract class CountedTaskQueue extends DispatcherBase {

    public long refCount;
    public boolean closing;
    public TaskDeque taskQueue;

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final void enqueue(QueuedTask task) {
        TaskDeque queue = taskQueue;
        if (queue == null) {
            queue = new TaskDeque();
            taskQueue = queue;
        }
        queue.addLast(task);
    }

    // reference count'u artir (high bit veya low bit)
    public final void acquireRef(boolean bit) {
        // 4294967296L is 2^32, so a true bit moves the upper 32 bits and a false bit the lower
        // ones; two high acquires plus one low acquire give 0x2_0000_0001. Only a low acquire sets
        // closing.
        refCount += (bit ? 4294967296L : 1L);
        if (bit) return;
        closing = true;
    }

    // reference count'u azalt; sifira indirirse closing true ise shutdown
    public final void releaseRef(boolean bit) {
        refCount -= (bit ? 4294967296L : 1L);
        // Shutdown needs both a count at or below zero and closing set by an earlier low-bit
        // acquire; a count that reaches zero without closing just returns.
        if (refCount > 0 || !closing) return;
        shutdown();
    }

    // taskQueue'dan head'i cikar ve run et
    public final boolean runNextTask() {
        TaskDeque queue = taskQueue;
        if (queue == null) {
            return false;
        }
        // An empty deque gives null here, so the method returns false instead of letting
        // removeFirst fail.
        QueuedTask task = (QueuedTask) (queue.isEmpty() ? null : queue.removeFirst());
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public abstract void shutdown();
    public abstract long getIdleMillis();
}
