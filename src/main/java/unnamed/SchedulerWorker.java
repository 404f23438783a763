package unnamed;

/**
 * A worker thread of the coroutine scheduler, kept in its ResizableArray of workers.
 */
public class SchedulerWorker extends Thread {
}
