/*
 * Queues submitted tasks and hands them to a delegate Executor one at a time. execute wraps each
 * task, appends it, and starts it through scheduleNext only when nothing is active. scheduleNext
 * takes the queue head, records it as active and passes it on, or clears active when the queue is
 * empty. Both steps hold the same lock, and the next task starts only when scheduleNext is called
 * again. mode records which constructor ran.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Выполняет задачи по одной, по очереди, на исполнителе-делегате.
public final class SerialExecutor implements Executor, DelegateHelper {
    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;
    public Runnable active;
    public final int mode;

    public SerialExecutor(DefaultDelegateFactory executor) {
        // Mode 0 casts the delegate back to DefaultDelegateFactory before executing.
        mode = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = executor;
    }

    public SerialExecutor(Executor executor) {
        mode = 1;
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public final void scheduleNext() {
        switch (mode){
            case 0:{
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.tasks.poll();
                    // An empty queue sets active to null, so the next execute starts its task at
                    // once.
                    this.active = runnable;
                    if (runnable != null) {
                        ((DefaultDelegateFactory) this.delegate).execute(runnable);
                    }
                }
                break;
            }
            default:{
                synchronized (this.lock) {
                    Object polled = this.tasks.poll();
                    Runnable runnable = (Runnable) polled;
                    this.active = runnable;
                    if (polled != null) {
                        this.delegate.execute(runnable);
                    }
                }
                break;
            }
        }

    }

    @Override
    public void execute(Runnable runnable) {
        switch (mode){
            case 0: {
                synchronized (this.lock) {
                    Runnable current = this.active;
                    // The wrapper is given this executor as well as the task.
                    this.tasks.add(new TaskRunner(this, 0, runnable));
                    if (current == null) {
                        // The lock is reentrant, so calling scheduleNext while already holding it
                        // is allowed.
                        scheduleNext();
                    }
                }
                break;
            }
            default:{
                synchronized (this.lock) {
                    DispatchRunnable4 dispatchRunnable4 = new DispatchRunnable4(runnable, 6, this);
                    Runnable current = this.active;
                    this.tasks.offer(dispatchRunnable4);
                    if (current == null) {
                        scheduleNext();
                    }
                }
                break;
            }

        }

    }
}
