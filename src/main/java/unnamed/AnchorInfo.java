/*
 * Holds the anchor for one layout pass: the adapter position, the pixel coordinate to lay out
 * from, and whether filling runs from the end. reset marks the anchor unset.
 * setCoordinateFromPadding puts the coordinate at the padded start or end edge. setFromView takes
 * the coordinate from an existing child view. When the total space has shrunk since the last
 * layout, it shifts that coordinate so the child fits inside the padding. orientationHelper must
 * be assigned before either setter runs.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public OrientationHelper orientationHelper;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        reset();
    }

    public final void setCoordinateFromPadding() {
        boolean layoutFromEnd = this.layoutFromEnd;
        OrientationHelper orientationHelper = this.orientationHelper;
        this.coordinate = layoutFromEnd ? orientationHelper.getEndAfterPadding() : orientationHelper.getStartAfterPadding();
    }

    public final void setFromView(View view, int position) {
        OrientationHelper orientationHelper = this.orientationHelper;
        // A layoutOffset of Integer.MIN_VALUE means no earlier value was recorded, so spaceChange
        // counts as 0. Otherwise spaceChange is getTotalSpaceChange minus layoutOffset.
        int lastTotalSpace = orientationHelper.layoutOffset;
        int spaceChange;
        if (Integer.MIN_VALUE == lastTotalSpace) {
            spaceChange = 0;
        } else {
            spaceChange = orientationHelper.getTotalSpaceChange() - orientationHelper.layoutOffset;
        }
        // When the space did not shrink, the coordinate is the view's decorated edge. From the
        // end, spaceChange is added: a decoratedEnd of 500 with a change of 20 gives 520.
        if (spaceChange >= 0) {
            boolean layoutFromEnd = this.layoutFromEnd;
            OrientationHelper helper = this.orientationHelper;
            if (layoutFromEnd) {
                int decoratedEnd = helper.getDecoratedEnd(view);
                OrientationHelper current = this.orientationHelper;
                this.coordinate = (Integer.MIN_VALUE != current.layoutOffset ? current.getTotalSpaceChange() - current.layoutOffset : 0) + decoratedEnd;
            } else {
                this.coordinate = helper.getDecoratedStart(view);
            }
            this.position = position;
            return;
        }
        this.position = position;
        boolean layoutFromEnd = this.layoutFromEnd;
        OrientationHelper helper = this.orientationHelper;
        if (layoutFromEnd) {
            // The space shrank here. previousEndMargin is the gap between the padded end and the
            // view's end, measured against the old space. Example: endAfterPadding 1000,
            // spaceChange -40 and decoratedEnd 900 give 140, so the coordinate is 860.
            int previousEndMargin = helper.getEndAfterPadding() - spaceChange - this.orientationHelper.getDecoratedEnd(view);
            this.coordinate = this.orientationHelper.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
                int childSize = this.orientationHelper.getDecoratedMeasurement(view);
                int estimatedChildStart = this.coordinate - childSize;
                int startAfterPadding = this.orientationHelper.getStartAfterPadding();
                // If the child's estimated start would cross the start padding, the coordinate
                // moves toward the end by at most previousEndMargin. Continuing the example,
                // childSize 880 gives an estimated start of -20 and startMargin -20, so the
                // coordinate becomes 860 + min(140, 20) = 880.
                int startMargin = estimatedChildStart - (Math.min(this.orientationHelper.getDecoratedStart(view) - startAfterPadding, 0) + startAfterPadding);
                if (startMargin < 0) {
                    int currentCoordinate = this.coordinate;
                    this.coordinate = Math.min(previousEndMargin, -startMargin) + currentCoordinate;
                    return;
                }
            }
        } else {
            int decoratedStart = helper.getDecoratedStart(view);
            int startMargin = decoratedStart - this.orientationHelper.getStartAfterPadding();
            this.coordinate = decoratedStart;
            if (startMargin > 0) {
                int estimatedEnd = this.orientationHelper.getDecoratedMeasurement(view) + decoratedStart;
                int previousEndMargin = this.orientationHelper.getEndAfterPadding() - spaceChange - this.orientationHelper.getDecoratedEnd(view);
                // This mirrors the end case. If the estimated end overshoots the padded end, the
                // coordinate is pulled back by at most startMargin.
                int endMargin = this.orientationHelper.getEndAfterPadding() - Math.min(0, previousEndMargin) - estimatedEnd;
                if (endMargin < 0) {
                    this.coordinate -= Math.min(startMargin, -endMargin);
                }
            }
        }
    }

    public final void reset() {
        this.position = -1;
        // Integer.MIN_VALUE marks the coordinate as unset. Together with position -1 and valid
        // false, this is the state right after construction.
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
    }
}
