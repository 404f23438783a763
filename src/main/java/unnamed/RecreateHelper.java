package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Hidden framework members used to recreate an activity on Android 8 (API 26/27), where the plain
 * recreate() loses state: the activity's token and main thread fields, ActivityThread's
 * requestRelaunchActivity (transactMethod) and its performStopActivity forms (clientField with a
 * reason, threadField without). Each is null when it cannot be found.
 */
public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field("mToken");
    public static final Field recordField = field("mMainThread");
    public static final Method clientField = ActivityStopper.withReasonMethod;
    public static final Method threadField = ActivityStopper.plainMethod;
    public static final Method transactMethod = relaunchMethod();

    private RecreateHelper() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method relaunchMethod() {
        // Only Android 8.0 and 8.1 need (and have this form of) the relaunch call.
        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
            return null;
        }
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("requestRelaunchActivity",
                    IBinder.class, List.class, List.class, Integer.TYPE, Boolean.TYPE, Configuration.class,
                    Configuration.class, Boolean.TYPE, Boolean.TYPE);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
