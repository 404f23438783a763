package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list shown in a drop-down popup. With hijackFocus it behaves as focused (so key navigation
 * and selection work) while the popup's window, not the list, holds the focus. Touches that start
 * on the anchor are forwarded here through onForwardedEvent: the row under the pointer is shown
 * pressed, and lifting the pointer over a row clicks it.
 */
public class DialogButton extends ListView {
    public final boolean hijackFocus;
    public View pressedChild;

    public DialogButton(Context context, boolean hijackFocus) {
        super(context, null, androidx.appcompat.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    @Override
    public boolean isFocused() {
        return this.hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return this.hijackFocus || super.hasFocus();
    }

    @Override
    public boolean hasWindowFocus() {
        return this.hijackFocus || super.hasWindowFocus();
    }

    /**
     * Handles one event of a gesture that began outside the list, in this list's coordinates.
     * Returns false once the gesture should no longer be forwarded (cancelled, lifted, or the
     * pointer is gone).
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        boolean handled = true;
        boolean clearPressed = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                handled = false;
                break;
            case MotionEvent.ACTION_UP:
                handled = false;
                // The row under the lifted pointer is still pressed and then clicked.
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    handled = false;
                    break;
                }
                int x = (int) event.getX(index);
                int y = (int) event.getY(index);
                int position = pointToPosition(x, y);
                if (position == INVALID_POSITION) {
                    clearPressed = true;
                    break;
                }
                View child = getChildAt(position - getFirstVisiblePosition());
                setPressedItem(child, x, y);
                handled = true;
                if (action == MotionEvent.ACTION_UP) {
                    performItemClick(child, position, getItemIdAtPosition(position));
                }
                break;
            }
            default:
                break;
        }
        if (!handled || clearPressed) {
            clearPressedItem();
        }
        return handled;
    }

    private void setPressedItem(View child, int x, int y) {
        View previous = this.pressedChild;
        if (previous != null && previous != child) {
            previous.setPressed(false);
        }
        this.pressedChild = child;
        setPressed(true);
        child.drawableHotspotChanged(x - child.getLeft(), y - child.getTop());
        if (!child.isPressed()) {
            child.setPressed(true);
        }
        drawableHotspotChanged(x, y);
        refreshDrawableState();
    }

    private void clearPressedItem() {
        setPressed(false);
        View previous = this.pressedChild;
        if (previous != null) {
            previous.setPressed(false);
            this.pressedChild = null;
        }
        refreshDrawableState();
    }
}
