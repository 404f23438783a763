/*
 * Measures the Android view behind a constraint-layout widget and reports its size and baseline
 * back to the solver. The caller must set the inset, padding and parent spec fields before calling
 * measure. Measurement turns each axis's behavior into a MeasureSpec, measures the view, clamps
 * the result to the widget's min and max, and may derive one side from the dimension ratio. It
 * re-measures exactly when clamping or the ratio changed a size. The widget's dimension cache is
 * rewritten as a side effect.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintMeasurer {
    public final ConstraintLayout layout;
    /**
     * Only horizontalPadding is subtracted for width specs. Height specs use insetTop +
     * insetBottom.
     */
    public int insetTop;
    public int insetBottom;
    public int horizontalPadding;
    public int verticalPadding;
    public int parentWidthSpec;
    public int parentHeightSpec;

    public ConstraintMeasurer(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    public final void measure(LayoutWidget widget, MeasureRequest result) {
        if (widget == null) {
            return;
        }
        ConstraintAnchor rightAnchor = widget.rightAnchor;
        ConstraintAnchor leftAnchor = widget.leftAnchor;
        // This array belongs to the widget and persists between calls. The staleness checks below
        // compare its earlier contents with the widget's current size.
        int[] dimensions = widget.dimensionCache;
        // a gone widget takes no space
        if (widget.visibility == 8) {
            result.measuredWidth = 0;
            result.measuredHeight = 0;
            result.measuredBaseline = 0;
            return;
        }
        int horizontalBehavior = result.horizontalBehavior;
        int verticalBehavior = result.verticalBehavior;
        int width = result.width;
        int height = result.height;
        int heightPadding = this.insetTop + this.insetBottom;
        int widthPadding = this.horizontalPadding;
        View view = widget.companionView;

        // Ordinal 0 gives an exact spec of the requested width. Ordinals 1 and 2 start from a
        // wrap-content child spec bounded by the parent. Ordinal 3 uses a match-parent child spec
        // after removing padding and both horizontal margins. Any other ordinal leaves the spec at
        // 0.
        int horizontalOrdinal = IntrinsicHelpers.ordinal(horizontalBehavior);
        boolean cacheWidth;
        int widthSpec;
        if (horizontalOrdinal == 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
            dimensions[2] = width;
            cacheWidth = false;
        } else if (horizontalOrdinal == 1) {
            widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding, -2);
            dimensions[2] = -2;
            cacheWidth = true;
        } else if (horizontalOrdinal == 2) {
            widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding, -2);
            boolean wrapWidth = widget.widthMatchDefault == 1;
            dimensions[2] = 0;
            // When current dimensions are requested and the widget is not in match default 1, or
            // the cached size has gone stale, the spec is forced to the widget's present width.
            // For example, with dimensions[3] nonzero, a cached width of 100 and a widget width of
            // 120, the width is stale and the view is measured at exactly 120.
            if (result.useCurrentDimensions) {
                boolean staleWidth = wrapWidth && dimensions[3] != 0 && dimensions[0] != widget.getWidth();
                if (!wrapWidth || staleWidth) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(widget.getWidth(), 1073741824);
                    cacheWidth = false;
                } else {
                    cacheWidth = true;
                }
            } else {
                cacheWidth = true;
            }
        } else if (horizontalOrdinal == 3) {
            int leftMargin;
            if (leftAnchor != null) {
                leftMargin = leftAnchor.margin;
            } else {
                leftMargin = 0;
            }
            // The amount removed from the parent size is padding plus both margins. For example,
            // padding 16, a left margin of 8 and a right margin of 4 remove 28. A missing anchor
            // counts as a margin of 0.
            widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding + (rightAnchor != null ? leftMargin + rightAnchor.margin : leftMargin), -1);
            dimensions[2] = -1;
            cacheWidth = false;
        } else {
            cacheWidth = false;
            widthSpec = 0;
        }

        // Mirrors the horizontal branch for height, using the parent height spec and the top and
        // bottom insets.
        int verticalOrdinal = IntrinsicHelpers.ordinal(verticalBehavior);
        int heightSpec;
        boolean cacheHeight;
        if (verticalOrdinal == 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
            dimensions[3] = height;
            cacheHeight = false;
        } else if (verticalOrdinal == 1) {
            heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding, -2);
            dimensions[3] = -2;
            cacheHeight = true;
        } else if (verticalOrdinal == 2) {
            heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding, -2);
            boolean wrapHeight = widget.heightMatchDefault == 1;
            dimensions[3] = 0;
            if (result.useCurrentDimensions) {
                boolean staleHeight = wrapHeight && dimensions[2] != 0 && dimensions[1] != widget.getHeight();
                if (!wrapHeight || staleHeight) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(widget.getHeight(), 1073741824);
                    cacheHeight = false;
                } else {
                    cacheHeight = true;
                }
            } else {
                cacheHeight = true;
            }
        } else if (verticalOrdinal == 3) {
            int topMargin;
            if (leftAnchor != null) {
                topMargin = widget.topAnchor.margin;
            } else {
                topMargin = 0;
            }
            heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding + (rightAnchor != null ? topMargin + widget.bottomAnchor.margin : topMargin), -1);
            dimensions[3] = -1;
            cacheHeight = false;
        } else {
            heightSpec = 0;
            cacheHeight = false;
        }

        // These flags test the raw behavior values rather than the ordinals. They decide below
        // whether one side may be derived from dimensionRatio, and only a positive ratio counts.
        boolean horizontalMatch = horizontalBehavior == 3;
        boolean verticalMatch = verticalBehavior == 3;
        boolean verticalFixed = verticalBehavior == 4 || verticalBehavior == 1;
        boolean horizontalFixed = horizontalBehavior == 4 || horizontalBehavior == 1;
        boolean widthFromRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean heightFromRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        WidgetLayoutParams layoutParams = (WidgetLayoutParams) view.getLayoutParams();
        int finalWidth;
        int finalHeight;
        int baseline;
        // When neither current dimensions are requested and both axes are match constraint with
        // default 0, the view is not measured at all. Size and baseline are then reported as 0.
        if (!result.useCurrentDimensions && horizontalMatch && widget.widthMatchDefault == 0 && verticalMatch && widget.heightMatchDefault == 0) {
            finalWidth = 0;
            finalHeight = 0;
            baseline = 0;
        } else {
            // Views that are visibility helpers, paired with a nested layout widget, are sized
            // through updateLayout instead of View.measure.
            if (view instanceof VisibilityHelper && widget instanceof ConstraintLayout2) {
                ConstraintLayout2 virtualWidget = (ConstraintLayout2) widget;
                ((VisibilityHelper) view).updateLayout(virtualWidget, widthSpec, heightSpec);
            } else {
                view.measure(widthSpec, heightSpec);
            }
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            baseline = view.getBaseline();
            if (cacheWidth) {
                dimensions[0] = measuredWidth;
                dimensions[2] = measuredHeight;
            } else {
                dimensions[0] = 0;
                dimensions[2] = 0;
            }
            if (cacheHeight) {
                dimensions[1] = measuredHeight;
                dimensions[3] = measuredWidth;
            } else {
                dimensions[1] = 0;
                dimensions[3] = 0;
            }
            // The minimum is applied before the maximum, so a maximum below the minimum wins. For
            // example, min 50, max 40 and a measured 30 give 40.
            int minWidth = widget.minWidth;
            if (minWidth > 0) {
                finalWidth = Math.max(minWidth, measuredWidth);
            } else {
                finalWidth = measuredWidth;
            }
            int maxWidth = widget.maxWidth;
            if (maxWidth > 0) {
                finalWidth = Math.min(maxWidth, finalWidth);
            }
            int minHeight = widget.minHeight;
            if (minHeight > 0) {
                finalHeight = Math.max(minHeight, measuredHeight);
            } else {
                finalHeight = measuredHeight;
            }
            int maxHeight = widget.maxHeight;
            if (maxHeight > 0) {
                finalHeight = Math.min(maxHeight, finalHeight);
            }
            // Only one side is derived from the ratio, and the result is rounded half up. For
            // example, a height of 100 with ratio 1.5 gives a width of 150, and a width of 200
            // with ratio 1.5 gives a height of 133.
            if (widthFromRatio && verticalFixed) {
                finalWidth = (int) ((finalHeight * widget.dimensionRatio) + 0.5f);
            } else if (heightFromRatio && horizontalFixed) {
                finalHeight = (int) ((finalWidth / widget.dimensionRatio) + 0.5f);
            }
            if (measuredWidth != finalWidth || measuredHeight != finalHeight) {
                // Only an axis whose size changed gets a new exact spec, while the other axis
                // keeps its original spec. Size and baseline are then read again, because the view
                // may not honor the request exactly.
                view.measure(measuredWidth != finalWidth ? View.MeasureSpec.makeMeasureSpec(finalWidth, 1073741824) : widthSpec,
                        measuredHeight != finalHeight ? View.MeasureSpec.makeMeasureSpec(finalHeight, 1073741824) : heightSpec);
                finalWidth = view.getMeasuredWidth();
                finalHeight = view.getMeasuredHeight();
                baseline = view.getBaseline();
            }
        }
        // A baseline of -1 means the view reports none. The layout params can still demand
        // baseline handling.
        boolean hasBaseline = baseline != -1;
        // The solver is asked to update when either size differs from the requested one, or when a
        // real baseline differs from the widget's stored baseline distance.
        result.needsUpdate = finalWidth != result.width || finalHeight != result.height;
        if (layoutParams.needsBaseline) {
            hasBaseline = true;
        }
        if (hasBaseline && baseline != -1 && widget.baselineDistance != baseline) {
            result.needsUpdate = true;
        }
        result.measuredWidth = finalWidth;
        result.measuredHeight = finalHeight;
        result.hasBaseline = hasBaseline;
        result.measuredBaseline = baseline;
    }
}
