/*
 * Keeps one overlay view in static state: show posts a HeardTextOverlay to the main thread, hide
 * clears the fields and removes the view, and placeNearAnchor fills layout parameters beside an
 * anchor, or near the top when there is no anchor. hide also cancels the pending hideTask, sets
 * the state to HIDDEN and clears lastBounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.fennerex.offline.service.TranslationOverlayService;

public abstract class OverlayWindowManager {
    /**
     * Volatile so other threads see it cleared; while it is non-null, hide also asks the running
     * overlay service for an update.
     */
    public static volatile Rect lastBounds = null;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static WindowManager.LayoutParams layoutParams = null;
    public static View overlayView = null;
    public static WindowManager windowManager = null;
    public static ListeningState state = ListeningState.HIDDEN;
    public static final OverlayTask2 hideTask = new OverlayTask2(4);

    public static void placeNearAnchor(Context context, WindowManager.LayoutParams params, Anchor anchor) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 10 dp converted to pixels, used as the gap between the anchor and the overlay.
        int margin = (int) TypedValue.applyDimension(1, 10.0f, metrics);
        if (anchor == null) {
            params.gravity = 49;
            params.x = 0;
            params.y = (int) TypedValue.applyDimension(1, 70.0f, metrics);
            return;
        }
        int x = anchor.x;
        int width = anchor.width;
        // show on the side of the anchor that faces the screen centre
        if (((width / 2) + x) < metrics.widthPixels / 2) {
            params.gravity = 8388659;
            // Example on a 1080 px screen with a 30 px margin: x 100 and width 200 give centre
            // 200, below 540, so x becomes 330; x 800 instead gives 1080 - 800 + 30 = 310.
            params.x = (x + width) + margin;
        } else {
            params.gravity = 8388661;
            params.x = (metrics.widthPixels - x) + margin;
        }
        // A negative anchor y is raised to 0.
        params.y = Math.max(0, anchor.y);
    }

    public static void hide() {
        mainHandler.removeCallbacks(hideTask);
        state = ListeningState.HIDDEN;
        if (lastBounds != null) {
            lastBounds = null;
            TranslationOverlayService current = TranslationOverlayService.instance;
            TranslationOverlayService instance = TranslationOverlayService.instance;
            if (instance != null) {
                instance.scheduleUpdate();
            }
        }
        View view = overlayView;
        ViewManager manager = windowManager;
        // The fields are cleared before removeView, so the state is reset even when the removal
        // throws, and any such error is ignored.
        overlayView = null;
        windowManager = null;
        layoutParams = null;
        if (view != null && manager != null) {
            try {
                manager.removeView(view);
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean isHeardTextShown(Context context) {
        context.getClass();
        // Defaults to true when the preference has never been written.
        return context.getApplicationContext().getSharedPreferences("voice_ui", 0).getBoolean("show_heard_text", true);
    }

    public static void show(int listeningState, int recognizerStage, Anchor anchor, Context context, String heardText, String spokenText, boolean isFinal) {
        Context applicationContext = context.getApplicationContext();
        // Posting lets show be called from any thread, and the overlay gets the application
        // context rather than the caller's.
        mainHandler.post(new HeardTextOverlay(listeningState, recognizerStage, anchor, applicationContext, heardText, spokenText, isFinal));
    }
}
