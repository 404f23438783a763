package unnamed;

import android.content.Context;

/**
 * Log of the snapshot archive: its lines go to the app's lifecycle log.
 */
public final class SnapLog {
    private SnapLog() {
    }

    public static void append(Context context, String text) {
        LifecycleLog.appendLog(context, text);
    }
}
