/*
 * A touch listener whose kind picks one of two behaviours. Kind 0 schedules a popup's dismiss task
 * on a press inside the showing popup and cancels it on release. Any other kind passes touches to
 * a GestureDetector only while the view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PopupHost host = (PopupHost) target;
                PopupDismissTask popupDismissTask = host.dismissTask;
                Handler handler = host.handler;
                PopupWindow menu = host.popupWindow;
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // ACTION_DOWN inside the popup's bounds posts the task after 250 ms, judged by
                // comparing the event coordinates with the popup's width and height. ACTION_UP
                // cancels it, so the task runs only for a press held that long.
                if (action == 0 && menu != null && menu.isShowing() && x >= 0 && x < menu.getWidth() && y >= 0 && y < menu.getHeight()) {
                    handler.postDelayed(popupDismissTask, 250);
                } else if (action == 1) {
                    handler.removeCallbacks(popupDismissTask);
                }
                // Returning false leaves the event to the view's normal handling.
                return false;
            default:
                // The view must be Checkable. An unchecked view skips the detector and does not
                // consume the event.
                if (!((Checkable) v).isChecked()) {
                    return false;
                }
                return ((GestureDetector) target).onTouchEvent(event);
        }
    }
}
