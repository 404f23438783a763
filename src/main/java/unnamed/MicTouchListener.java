package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.fennerex.offline.service.FloatingMicService;

/**
 * Lets the floating microphone button be dragged around the screen. A touch that does not move
 * beyond the touch slop is a tap and goes to the button's click listener. The start positions and
 * the moved flag live in holder objects passed in by the service.
 */
public final class MicTouchListener implements View.OnTouchListener {
    public final IntHolder startX;
    public final WindowManager.LayoutParams params;
    public final IntHolder startY;
    /**
     * Raw screen position where the touch went down.
     */
    public final TouchState start;
    /**
     * moved is set once the finger has left the touch slop.
     */
    public final TouchState drag;
    public final FloatingMicService service;

    public MicTouchListener(IntHolder startX, WindowManager.LayoutParams params, IntHolder startY, TouchState start,
            TouchState drag, FloatingMicService service) {
        this.startX = startX;
        this.params = params;
        this.startY = startY;
        this.start = start;
        this.drag = drag;
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every move is applied as a delta from this snapshot.
                this.startX.value = this.params.x;
                this.startY.value = this.params.y;
                this.start.x = event.getRawX();
                this.start.y = event.getRawY();
                this.drag.moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - this.start.x;
                float dy = event.getRawY() - this.start.y;
                int slop = ViewConfiguration.get(this.service).getScaledTouchSlop();
                if (!this.drag.moved && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    this.drag.moved = true;
                }
                if (this.drag.moved) {
                    this.params.x = this.startX.value + (int) dx;
                    this.params.y = this.startY.value + (int) dy;
                    // A failed update leaves the button where it was; the drag goes on.
                    try {
                        this.service.windowManager.updateViewLayout(view, this.params);
                    } catch (Throwable ignored) {
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!this.drag.moved) {
                    view.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
