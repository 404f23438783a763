package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennerex.offline.service.TranslationOverlayService;

/**
 * taskType 0 records the overlay view's screen bounds. Any other value shows the soft keyboard for
 * the view.
 */
public final class ViewTask implements Runnable {
    public final int taskType;
    public final View view;

    public ViewTask(View view, int i) {
        this.taskType = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        View view = this.view;
        switch (i) {
            case 0:
                // Acts only while this view is still the current overlay view. A task for a
                // replaced view does nothing.
                if (OverlayWindowManager.overlayView == view) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // A view at (10, 20) of size 100 x 50 gives Rect(10, 20, 110, 70).
                    OverlayWindowManager.lastBounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                    TranslationOverlayService service = TranslationOverlayService.instance;
                    TranslationOverlayService service2 = TranslationOverlayService.instance;
                    if (service2 != null) {
                        service2.scheduleUpdate();
                    }
                    return;
                }
                return;
            default:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ColorResolver.getService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
