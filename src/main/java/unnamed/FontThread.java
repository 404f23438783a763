/*
 * Thread named fonts-androidx that, inside run, sets the calling thread's priority to 10 before
 * running the given Runnable.
 */
package unnamed;

public final class FontThread extends Thread {
    public final int priority;

    public FontThread(final Runnable runnable) {
        super(runnable, "fonts-androidx");
        priority = 10;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(priority);
        super.run();
        return;
    }
}
