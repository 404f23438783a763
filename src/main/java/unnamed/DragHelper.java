package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * A sheet's drag helper: the library's ViewDragHelper with the two questions the settle
 * runnables ask.
 */
public final class DragHelper {
    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** True while a released view is still animating to its rest position. */
    public boolean isSettling() {
        return this.helper.getViewDragState() == ViewDragHelper.STATE_SETTLING;
    }

    /**
     * Sets the drag state. Only idle (0) can be set through the library's public API: abort ends
     * any settling at its final position and leaves the helper idle.
     */
    public void setDragState(int state) {
        if (state == ViewDragHelper.STATE_IDLE) {
            this.helper.abort();
        }
    }

    /** Moves the settling view one frame on; true while more frames are needed. */
    public boolean continueSettling() {
        return this.helper.continueSettling(true);
    }
}
