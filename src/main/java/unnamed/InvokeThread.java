/*
 * Runs a supplier once on its own thread when started, and whatever the supplier returns is
 * discarded.
 */
package unnamed;

public final class InvokeThread extends Thread {
    public final Supplier task;

    public InvokeThread(Supplier supplier) {
        this.task = supplier;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        this.task.invoke();
    }
}
