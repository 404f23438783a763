/*
 * Supplies geometry along one axis for a LayoutManager: orientation 0 answers every query
 * horizontally and any other value answers vertically. Each override switches on orientation and
 * reads either view edges combined with OverlayLayoutParams margins and insets, or the layout
 * manager's size, padding and child offsets. The measurement queries fill the inherited scratch
 * Rect and overwrite it on every call, so its contents are valid only until the next such call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class OrientationHelperImpl extends OrientationHelper {
    public final int orientation;

    public OrientationHelperImpl(LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    /**
     * Returns the far edge, right or bottom, plus the inset and margin on that side. For example,
     * right 300, inset 4 and margin 8 give 312.
     */
    @Override // unnamed.OrientationHelper
    public final int getViewStart(View view) {
        switch (this.orientation) {
            case 0:
                return ((OverlayLayoutParams) view.getLayoutParams()).insets.right + view.getRight() + ((OverlayLayoutParams) view.getLayoutParams()).rightMargin;
            default:
                return ((OverlayLayoutParams) view.getLayoutParams()).insets.bottom + view.getBottom() + ((OverlayLayoutParams) view.getLayoutParams()).bottomMargin;
        }
    }

    /**
     * Adds both margins on the axis to the decorated far edge. For example, a decorated right of
     * 304 with right margin 8 and left margin 6 gives 318.
     */
    @Override // unnamed.OrientationHelper
    public final int getViewEnd(View view) {
        switch (this.orientation) {
            case 0:
                return ((OverlayLayoutParams) view.getLayoutParams()).rightMargin + LayoutManager.getDecoratedRight(view) + ((OverlayLayoutParams) view.getLayoutParams()).leftMargin;
            default:
                return ((OverlayLayoutParams) view.getLayoutParams()).bottomMargin + LayoutManager.getDecoratedBottom(view) + ((OverlayLayoutParams) view.getLayoutParams()).topMargin;
        }
    }

    /**
     * The axes are crossed: orientation 0 uses the vertical values and any other orientation uses
     * the horizontal ones, so this is the same sum as getViewEnd for the opposite orientation.
     */
    @Override // unnamed.OrientationHelper
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                return ((OverlayLayoutParams) view.getLayoutParams()).bottomMargin + LayoutManager.getDecoratedBottom(view) + ((OverlayLayoutParams) view.getLayoutParams()).topMargin;
            default:
                return ((OverlayLayoutParams) view.getLayoutParams()).rightMargin + LayoutManager.getDecoratedRight(view) + ((OverlayLayoutParams) view.getLayoutParams()).leftMargin;
        }
    }

    /**
     * Returns the near edge, left or top, minus the inset and margin on that side. For example,
     * left 100, inset 4 and margin 6 give 90.
     */
    @Override // unnamed.OrientationHelper
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                return (view.getLeft() - ((OverlayLayoutParams) view.getLayoutParams()).insets.left) - ((OverlayLayoutParams) view.getLayoutParams()).leftMargin;
            default:
                return (view.getTop() - ((OverlayLayoutParams) view.getLayoutParams()).insets.top) - ((OverlayLayoutParams) view.getLayoutParams()).topMargin;
        }
    }

    /**
     * Returns the layout manager's whole width or height, with no padding taken off.
     */
    @Override // unnamed.OrientationHelper
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManager) this.layoutManager).width;
            default:
                return ((LayoutManager) this.layoutManager).height;
        }
    }

    /**
     * Size minus the total from getTotalWidth or getTotalHeight. For example, width 1080 with
     * total width 1000 gives 80.
     */
    @Override // unnamed.OrientationHelper
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManager) this.layoutManager).width - ((LayoutManager) this.layoutManager).getTotalWidth();
            default:
                return ((LayoutManager) this.layoutManager).height - ((LayoutManager) this.layoutManager).getTotalHeight();
        }
    }

    @Override // unnamed.OrientationHelper
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManager) this.layoutManager).getTotalWidth();
            default:
                return ((LayoutManager) this.layoutManager).getTotalHeight();
        }
    }

    /**
     * Horizontal uses paddingStart and vertical uses paddingEnd; getEndPadding returns the
     * opposite pair.
     */
    @Override // unnamed.OrientationHelper
    public final int getStartPadding() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManager) this.layoutManager).paddingStart;
            default:
                return ((LayoutManager) this.layoutManager).paddingEnd;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManager) this.layoutManager).paddingEnd;
            default:
                return ((LayoutManager) this.layoutManager).paddingStart;
        }
    }

    /**
     * Returns the right padding for horizontal and the bottom padding for vertical.
     */
    @Override // unnamed.OrientationHelper
    public final int getMode() {
        switch (this.orientation) {
            case 0:
                return ((LayoutManager) this.layoutManager).getRightPadding();
            default:
                return ((LayoutManager) this.layoutManager).getBottomPadding();
        }
    }

    /**
     * Size minus right or bottom padding minus the total. For example, 1080 - 16 - 1000 gives 64.
     */
    @Override // unnamed.OrientationHelper
    public final int getTotalSpaceChange() {
        switch (this.orientation) {
            case 0:
                return (((LayoutManager) this.layoutManager).width - ((LayoutManager) this.layoutManager).getRightPadding()) - ((LayoutManager) this.layoutManager).getTotalWidth();
            default:
                return (((LayoutManager) this.layoutManager).height - ((LayoutManager) this.layoutManager).getBottomPadding()) - ((LayoutManager) this.layoutManager).getTotalHeight();
        }
    }

    /**
     * Fills the scratch Rect with the decorated bounds and returns its right or bottom edge;
     * getDecoratedMeasurementInOther returns left or top from the same fill.
     */
    @Override // unnamed.OrientationHelper
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                ((LayoutManager) this.layoutManager).getDecoratedBounds(view, (Rect) this.scratch);
                return ((Rect) this.scratch).right;
            default:
                ((LayoutManager) this.layoutManager).getDecoratedBounds(view, (Rect) this.scratch);
                return ((Rect) this.scratch).bottom;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0:
                ((LayoutManager) this.layoutManager).getDecoratedBounds(view, (Rect) this.scratch);
                return ((Rect) this.scratch).left;
            default:
                ((LayoutManager) this.layoutManager).getDecoratedBounds(view, (Rect) this.scratch);
                return ((Rect) this.scratch).top;
        }
    }

    /**
     * Shifts every child by offset pixels along this helper's axis.
     */
    @Override // unnamed.OrientationHelper
    public final void offsetChildren(int offset) {
        switch (this.orientation) {
            case 0:
                ((LayoutManager) this.layoutManager).offsetChildrenHorizontal(offset);
                return;
            default:
                ((LayoutManager) this.layoutManager).offsetChildrenVertical(offset);
                return;
        }
    }
}
