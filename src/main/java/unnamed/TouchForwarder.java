/*
 * Watches touches on a source view and, when a press drags outside the view, lets a popup's button
 * list take over the gesture. Before forwarding starts, onTouch posts tap and long-press runnables
 * on DOWN and cancels them on UP, on CANCEL or on an outward drag; a drag past the slop lets the
 * subclass decide through onForwardingStarted. While forwarding, each event is translated into the
 * list's coordinates and handed on until the list rejects it or the gesture ends, and then the
 * popup is dismissed. Detaching from the window resets the forwarding state.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class TouchForwarder implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View source;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final float touchSlop;
    public final int[] screenOffset = new int[2];

    public int activePointerId;
    public boolean forwarding;

    public ForwardingRunnable pendingTap, pendingLongPress;

    public abstract DialogHost2 getPopup();

    public abstract boolean onForwardingStarted();

    public TouchForwarder(View host) {
        source = host;
        host.setLongClickable(true);
        host.addOnAttachStateChangeListener(this);

        var cfg = ViewConfiguration.get(host.getContext());
        touchSlop = cfg.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // The long-press delay is the midpoint of the tap timeout and the system long-press
        // timeout; for example, 100 ms and 500 ms give 300 ms.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    public final void cancelPending() {
        var longPress = pendingLongPress;
        if (longPress != null)
            source.removeCallbacks(longPress);
        var tap = pendingTap;
        if (tap != null)
            source.removeCallbacks(tap);
    }


    /**
     * The base version returns true after any dismiss. onTouch treats a false return as a reason
     * to keep forwarding.
     */
    public boolean dismissPopup() {
        var popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        var source = this.source;
        var wasForwarding = forwarding;
        boolean forwarding = false;
        if (wasForwarding) {
            var keepForwarding = false;
            var popup = getPopup();
            if (popup != null && popup.isShowing()) {
                var dlg = popup.getButtons();
                if (dlg != null && dlg.isShown()) {
                    var localEvent = MotionEvent.obtainNoHistory(ev);
                    // Shifts the event from source-local to screen coordinates and then to the
                    // list's local ones. For example, with the source at (10, 20) and the list at
                    // (50, 60), a touch at (5, 5) becomes (15, 25) and then (-35, -35).
                    // screenOffset is reused so no array is allocated per event.
                    var localLocation = screenOffset;
                    source.getLocationOnScreen(localLocation);
                    localEvent.offsetLocation(localLocation[0], localLocation[1]);

                    dlg.getLocationOnScreen(localLocation);
                    localEvent.offsetLocation(-localLocation[0], -localLocation[1]);
                    var success = dlg.onForwardedEvent(localEvent, activePointerId);
                    localEvent.recycle();
                    final int action = ev.getActionMasked();
                    // UP or CANCEL ends forwarding even when the list accepted the event.
                    keepForwarding = success && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
                }
            }
            // Because of the short-circuit, dismissPopup runs only when keepForwarding is false.
            forwarding = keepForwarding || !dismissPopup();

        } else {
            if (source.isEnabled()) {
                boolean forward = false;
                final int action = ev.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        activePointerId = ev.getPointerId(0);

                        var tap = pendingTap;
                        // Both runnables are created lazily once and then reused for later
                        // gestures.
                        if (tap == null)
                            pendingTap = tap = new ForwardingRunnable(this, 0);
                        source.postDelayed(tap, tapTimeout);

                        var longPress = pendingLongPress;
                        if (longPress == null)
                            pendingLongPress = longPress = new ForwardingRunnable(this, 1);
                        source.postDelayed(longPress, longPressTimeout);
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        final int activePointerIndex = ev.findPointerIndex(activePointerId);
                        if (activePointerIndex < 0) break;
                        final float x = ev.getX(activePointerIndex);
                        final float y = ev.getY(activePointerIndex);
                        final float touchSlop = this.touchSlop;
                        final float slop = -touchSlop;
                        // Inside means within the view's own size widened by touchSlop on every
                        // side. For example, width 100 and slop 8 accept x from -8 up to, but not
                        // including, 108.
                        final boolean hasMoved = !(x >= slop && y >= slop && x < source.getRight() - source.getLeft() + touchSlop && y < source.getBottom() - source.getTop() + touchSlop);

                        if (!hasMoved) break;
                        /*pointer moved outside the view*/
                        cancelPending();
                        // Stops ancestors from intercepting the rest of the gesture once the drag
                        // has left the view.
                        source.getParent().requestDisallowInterceptTouchEvent(true);

                        forward = onForwardingStarted();
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        cancelPending();
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                        cancelPending();
                        break;
                }
                forwarding = forward;
            }

            // A synthetic CANCEL clears the source view's own pressed and long-press handling,
            // because the rest of the gesture goes elsewhere.
            if (forwarding) {
                /*send cancel event to the 'view'*/
                var time = SystemClock.uptimeMillis();
                var evt = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                source.onTouchEvent(evt);
                evt.recycle();
            }
        }
        this.forwarding = forwarding;
        // The event is consumed while forwarding, and also for the event that ends forwarding,
        // because wasForwarding is still true then.
        return forwarding || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {

    }

    @Override
    public final void onViewDetachedFromWindow(View v) {

        // Clears forwarding and the active pointer so that the next gesture starts fresh.
        forwarding = false;

        activePointerId = -1;

        final ForwardingRunnable pendingTap = this.pendingTap;
        if (pendingTap != null)
            source.removeCallbacks(pendingTap);
    }
}
