/*
 * Abstract base for measuring and shifting child views along one axis, with subclasses supplying
 * the geometry for that axis. The factory maps orientation 0 and 1 to an OrientationHelperImpl
 * built for that axis. There are two constructors for two kinds of host. The LayoutManager one
 * starts layoutOffset at Integer.MIN_VALUE with an android Rect as scratch. The LayoutHost one
 * starts it at 0 with a MutableRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public int layoutOffset;
    public final Object scratch;
    public final Object layoutManager;

    public OrientationHelper(LayoutManager layoutManager) {
        this.layoutOffset = Integer.MIN_VALUE;
        this.scratch = new Rect();
        this.layoutManager = layoutManager;
    }

    public static OrientationHelper create(LayoutManager layoutManager, int orientation) {
        if (orientation != 0) {
            if (orientation == 1) {
                return new OrientationHelperImpl(layoutManager, 1);
            }
            // Any orientation other than 0 or 1 is reported through Diagnostics.fail; if that call
            // returns, the caller receives null.
            Diagnostics.fail("invalid orientation");
            return null;
        }
        return new OrientationHelperImpl(layoutManager, 0);
    }

    public OrientationHelper(LayoutHost host) {
        this.layoutOffset = 0;
        this.scratch = new MutableRect();
        this.layoutManager = host;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceChange();

    public abstract int getViewEnd(View view);

    public abstract int getViewStart(View view);

    public abstract void offsetChildren(int amount);
}
