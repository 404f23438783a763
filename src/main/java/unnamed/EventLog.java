package unnamed;

import android.content.Context;

/**
 * The service log under another name: entries go to LifecycleLog's files, and lock is its LOCK.
 */
public final class EventLog extends LifecycleLog {
    public static final Object lock = LifecycleLog.LOCK;

    private EventLog() {
    }

    public static void append(Context context, String msg) {
        appendLog(context, msg);
    }
}
