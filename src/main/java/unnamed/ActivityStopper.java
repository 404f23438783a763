package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * ActivityThread's hidden performStopActivity, looked up once by reflection: the form that also
 * takes a reason text, and the older form without it. Either is null when this Android version
 * does not have it.
 */
public final class ActivityStopper {
    /** performStopActivity(IBinder token, boolean saveState, String reason). */
    public static final Method withReasonMethod = find(IBinder.class, Boolean.TYPE, String.class);
    /** performStopActivity(IBinder token, boolean saveState). */
    public static final Method plainMethod = find(IBinder.class, Boolean.TYPE);

    private ActivityStopper() {
    }

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
