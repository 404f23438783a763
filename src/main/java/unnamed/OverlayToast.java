/*
 * Shows and removes one overlay view held in static state. show posts an OverlayShowTask carrying
 * the application context to the main thread. dismiss cancels the pending dismissRunnable and
 * removes the stored view from its WindowManager.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

public final class OverlayToast {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final OverlayTask2 dismissRunnable = new OverlayTask2(6);
    public static View overlayView;
    public static WindowManager windowManager;

    public static void dismiss() {
        // Callbacks are removed first so a queued dismissRunnable does not fire later; the statics
        // are cleared before removeView, so a removal that throws still leaves no stale reference.
        mainHandler.removeCallbacks(dismissRunnable);
        View view = overlayView;
        ViewManager windowManager2 = windowManager;
        overlayView = null;
        windowManager = null;
        if (view != null && windowManager2 != null) {
            try {
                windowManager2.removeView(view);
            } catch (Throwable th) {
                // Ignore removal failures.
            }
        }
    }

    public static void show(Context context, String title, String message, long duration) {
        context.getClass();
        title.getClass();
        message.getClass();
        Context applicationContext = context.getApplicationContext();
        mainHandler.post(new OverlayShowTask(applicationContext, title, message, duration));
    }
}
