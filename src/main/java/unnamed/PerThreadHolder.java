package unnamed;

public abstract class PerThreadHolder {
    /**
     * Holds one queue per thread, bound to the thread that first calls current.
     */
    public static final ThreadLocal threadLocal = new ThreadLocal();

    // Returns this thread's queue, creating and storing one on first use.
    public static CountedTaskQueue current() {
        ThreadLocal local = threadLocal;
        CountedTaskQueue countedTaskQueue = (CountedTaskQueue) local.get();
        if (countedTaskQueue == null) {
            countedTaskQueue = new ThreadBoundTaskQueue(Thread.currentThread());
            local.set(countedTaskQueue);
        }
        return countedTaskQueue;
    }
}
