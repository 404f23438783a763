package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * App-op helpers for permission checks, over androidx.
 */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    /** The app op guarding permission, or null when there is none. */
    public static String toOpName(String permission) {
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    /** Notes op for packageName as a proxied call and returns the mode, without throwing. */
    public static int checkOp(AppOpsManager manager, String op, String packageName) {
        return manager.noteProxyOpNoThrow(op, packageName);
    }
}
