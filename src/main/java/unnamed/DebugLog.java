package unnamed;

import android.content.Context;

/**
 * The service log under another name: every entry goes to LifecycleLog's files (LOCK and
 * appendLog are LifecycleLog's own).
 */
public final class DebugLog extends LifecycleLog {
    public static final DebugLog INSTANCE = new DebugLog();

    private DebugLog() {
    }

    public static void log(Context context, String msg) {
        appendLog(context, msg);
    }

    public static void write(Context context, String msg) {
        appendLog(context, msg);
    }
}
