package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Timed steps of touch forwarding from an anchor view to its popup. Kind 0 runs after the tap
 * timeout and stops the parent from intercepting the gesture. Kind 1 runs after the long-press
 * timeout: it opens the popup (onForwardingStarted) and, when that succeeds, cancels the gesture
 * on the anchor and starts forwarding it to the popup.
 */
public final class ForwardingRunnable implements Runnable {
    public final TouchForwarder forwarder;
    public final int kind;

    public ForwardingRunnable(TouchForwarder forwarder, int kind) {
        this.forwarder = forwarder;
        this.kind = kind;
    }

    @Override
    public void run() {
        TouchForwarder f = this.forwarder;
        View source = f.source;
        if (this.kind == 0) {
            ViewParent parent = source.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return;
        }
        f.cancelPending();
        if (!source.isEnabled() || source.isLongClickable()) {
            return;
        }
        if (!f.onForwardingStarted()) {
            return;
        }
        ViewParent parent = source.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
        source.onTouchEvent(cancel);
        cancel.recycle();
        f.forwarding = true;
    }
}
