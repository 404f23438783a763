package unnamed;

import android.content.Context;

/**
 * Writes a line to the app's lifecycle log.
 */
public abstract class Logger {
    public static void log(Context context, String message) {
        LifecycleLog.appendLog(context, message);
    }
}
