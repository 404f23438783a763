/*
 * Lets a floating overlay view be dragged around the screen through the WindowManager. On touch
 * down it records the raw touch point and the window's x and y in holders passed in by the caller.
 * Movement beyond touchSlop switches to drag mode, and from then on the window follows the finger,
 * clamped so that it stays on screen. On release after a drag it saves the position in the
 * battery_widget preferences. A plain tap does not move the window.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class DragTouchListener implements View.OnTouchListener {
    public final FloatHolder startRawX;
    public final FloatHolder startRawY;
    public final IntHolder startX;
    public final WindowManager.LayoutParams params;
    public final IntHolder startY;
    public final GuardState dragState;
    public final int touchSlop;
    public final DisplayMetrics metrics;
    public final WindowManager windowManager;
    public final View widget;
    public final Context context;

    public DragTouchListener(FloatHolder startRawX, FloatHolder startRawY, IntHolder startX, WindowManager.LayoutParams params, IntHolder startY, GuardState dragState, int touchSlop, DisplayMetrics metrics, WindowManager windowManager, View widget, Context context) {
        this.startRawX = startRawX;
        this.startRawY = startRawY;
        this.startX = startX;
        this.params = params;
        this.startY = startY;
        this.dragState = dragState;
        this.touchSlop = touchSlop;
        this.metrics = metrics;
        this.windowManager = windowManager;
        this.widget = widget;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Down is always consumed, because Android sends the later move and up events only to
            // a listener that returned true for down.
            case MotionEvent.ACTION_DOWN:
                this.startRawX.value = event.getRawX();
                this.startRawY.value = event.getRawY();
                this.startX.value = params.x;
                this.startY.value = params.y;
                this.dragState.moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.startRawX.value;
                float dy = event.getRawY() - this.startRawY.value;
                // The slop check applies only until a drag starts, and moved then stays true until
                // the next down. With touchSlop 8, a move of 5 px does nothing and a move of 9 px
                // starts the drag.
                if (!this.dragState.moved && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    this.dragState.moved = true;
                }
                if (this.dragState.moved) {
                    // The position is clamped to 0 through screen size minus 60 dp (unit 1 is
                    // dip). At density 2.0 that is 120 px, so a 1080 px wide screen allows x up to
                    // 960.
                    this.params.x = Checks.clamp((int) (this.startX.value + dx), 0, this.metrics.widthPixels - ((int) TypedValue.applyDimension(1, 60.0f, this.metrics)));
                    this.params.y = Checks.clamp((int) (this.startY.value + dy), 0, this.metrics.heightPixels - ((int) TypedValue.applyDimension(1, 60.0f, this.metrics)));
                    try {
                        // Errors from updateViewLayout, such as a view that is no longer attached,
                        // are ignored so that touch handling continues.
                        this.windowManager.updateViewLayout(this.widget, this.params);
                    } catch (Throwable ignored) {
                    }
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The position is saved only after a real drag, so a tap does not rewrite the
                // stored coordinates.
                if (this.dragState.moved) {
                    Handler handler = WidgetController.mainHandler;
                    Context applicationContext = this.context.getApplicationContext();
                    // remember the dropped position for the next time the widget is shown
                    applicationContext.getSharedPreferences("battery_widget", 0).edit().putInt("x", this.params.x).putInt("y", this.params.y).apply();
                    return true;
                }
                return true;
        }
        // Other actions, including cancel, are not consumed.
        return false;
    }
}
