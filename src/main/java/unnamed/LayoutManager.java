package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Geometry of a list layout manager as OrientationHelper reads it: the size, the measure-spec
 * modes (kept in paddingStart for width and paddingEnd for height) and the paddings. Children carry
 * OverlayLayoutParams, whose insets are the item decorations.
 */
public abstract class LayoutManager {
    public int width;
    public int height;
    /** Width measure-spec mode. */
    public int paddingStart;
    /** Height measure-spec mode. */
    public int paddingEnd;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /** Adapter position of a child's last layout, or -1 when the view is not a list child. */
    public static int getPosition(View view) {
        Object params = view.getLayoutParams();
        return params instanceof RecyclerView.LayoutParams ? ((RecyclerView.LayoutParams) params).getViewLayoutPosition() : RecyclerView.NO_POSITION;
    }

    /** Right edge including the right decoration. */
    public static int getDecoratedRight(View view) {
        return view.getRight() + ((OverlayLayoutParams) view.getLayoutParams()).insets.right;
    }

    /** Bottom edge including the bottom decoration. */
    public static int getDecoratedBottom(View view) {
        return view.getBottom() + ((OverlayLayoutParams) view.getLayoutParams()).insets.bottom;
    }

    /** The view's bounds grown by its decorations. */
    public void getDecoratedBounds(View view, Rect outBounds) {
        Rect insets = ((OverlayLayoutParams) view.getLayoutParams()).insets;
        outBounds.set(view.getLeft() - insets.left, view.getTop() - insets.top, view.getRight() + insets.right, view.getBottom() + insets.bottom);
    }

    /** Right padding. */
    public int getTotalWidth() {
        return paddingRight;
    }

    /** Bottom padding. */
    public int getTotalHeight() {
        return paddingBottom;
    }

    /** Left padding. */
    public int getRightPadding() {
        return paddingLeft;
    }

    /** Top padding. */
    public int getBottomPadding() {
        return paddingTop;
    }

    public abstract void offsetChildrenHorizontal(int dx);

    public abstract void offsetChildrenVertical(int dy);
}
