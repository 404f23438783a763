package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op calls available from API 29.
 */
public final class AppOpsApi29 {
    private AppOpsApi29() {
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /** The mode of op for uid and packageName, without throwing on a mismatch. */
    public static int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
        return manager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
