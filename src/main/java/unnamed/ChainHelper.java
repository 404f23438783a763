package unnamed;

/**
 * Collects one row or column of widgets, sums their sizes and then connects their anchors.
 * configure lets the same instance be reused for another line.
 */
public final class ChainHelper {
    // Наложенный слой ограничений, работа ведется через него.
    public final ConstraintLayout2 layout;
    // Anchor the left side of the chain connects to
    public ConstraintAnchor leftAnchor;
    // Anchor the top side of the chain connects to
    public ConstraintAnchor rightAnchor;
    // Anchor the right side of the chain connects to
    public ConstraintAnchor topAnchor;
    // Orientation: 0 is horizontal, 1 is vertical
    public int orientation;
    // Widget with the largest size across the chain
    public ConstraintWidget firstWidget;
    // Size of that widget across the chain
    public int firstSize;
    // Index of the chain's first widget among the layout's displayed widgets
    public int headIndex;
    // Left padding of the layout
    public int paddingLeft;
    // Top padding of the layout
    public int paddingTop;
    // Right padding of the layout
    public int paddingRight;
    // Bottom padding of the layout
    public int paddingBottom;
    // Width taken by the chain
    public int totalSize;
    // Height taken by the chain
    public int totalSizeAlt;
    // Number of widgets in the chain
    public int widgetCount;
    // Number of widgets with match_constraint size that we need to resolve in the chain
    public int matchConstraintCount;
    // Value passed to the layout when measuring widget sizes
    public int chainStyle;
    // ConstraintAnchor bottom anchor
    public ConstraintAnchor bottomAnchor;

    public ChainHelper(
            ConstraintLayout2 container,
            int orientation,
            ConstraintAnchor start,
            ConstraintAnchor end,
            ConstraintAnchor leftTarget,
            ConstraintAnchor topTarget,
            int chainStyle) {
        this.layout = container;
        this.firstWidget = null;
        this.firstSize = 0;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.totalSize = 0;
        this.totalSizeAlt = 0;
        this.headIndex = 0;
        this.widgetCount = 0;
        this.matchConstraintCount = 0;
        this.chainStyle = 0;
        this.orientation = orientation;
        // Anchors are kept in argument order. A horizontal line ends on leftAnchor and topAnchor,
        // and its cross axis spans rightAnchor to bottomAnchor.
        this.leftAnchor = start;
        this.rightAnchor = end;
        this.topAnchor = leftTarget;
        this.bottomAnchor = topTarget;
        this.paddingLeft = container.paddingLeft;
        this.paddingTop = container.paddingTop;
        this.paddingRight = container.paddingRight;
        this.paddingBottom = container.paddingBottom;
        this.chainStyle = chainStyle;
    }

    /**
     * Main-axis size accumulates size plus gap per widget, while the cross axis keeps the maximum.
     * Because the test is strict <, the earliest of equal-sized widgets stays firstWidget. For
     * example, widths 40 and 60 with gap 8 give totalSize 116.
     */
    public final void addWidget(ConstraintWidget widget) {
        if (orientation == 0) {
            int availableSize = layout.getWidgetWidth(widget, chainStyle);
            // 3: match constraint dimension
            if (widget.c0[0] == 3) {
                matchConstraintCount++;
                // Match-constraint widgets add 0 here and are sized later by
                // resolveMatchConstraints.
                availableSize = 0;
            }
            // 8: gone widget, no gap
            int margin = widget.V == 8 ? 0 : layout.horizontalGap;
            totalSize += availableSize + margin;
            int secondarySize = layout.getWidgetHeight(widget, chainStyle);
            if (firstWidget == null || firstSize < secondarySize) {
                firstWidget = widget;
                firstSize = secondarySize;
                totalSizeAlt = secondarySize;
            }
        } else {
            int availableSize = layout.getWidgetWidth(widget, chainStyle);
            int secondarySize = layout.getWidgetHeight(widget, chainStyle);
            if (widget.c0[1] == 3) {
                matchConstraintCount++;
                secondarySize = 0;
            }
            int margin = widget.V == 8 ? 0 : layout.verticalGap;
            totalSizeAlt += secondarySize + margin;
            if (firstWidget == null || firstSize < availableSize) {
                firstWidget = widget;
                firstSize = availableSize;
                totalSize = availableSize;
            }
        }
        widgetCount++;
    }

    /**
     * position > 0 adds a gap before the line and links it to the previous one. isVisible also
     * anchors the far cross side and enables the last-line style override.
     */
    public final void applyChainConstraints(int position, boolean reverse, boolean isVisible) {
        int count = widgetCount;
        int i;
        // t() is called on every widget of the line before the empty-line check.
        for (i = 0; i < count && headIndex + i < layout.displayedWidgetsCount; i++) {
            ConstraintWidget w = layout.displayedWidgets[headIndex + i];
            if (w != null) w.t();
        }
        if (count == 0 || firstWidget == null) {
            return;
        }
        boolean isInBarrier = isVisible && position == 0;
        int offsetCount = -1;
        int lastVisibleChild = -1;
        // offsetCount and lastVisibleChild are loop positions, after reverse mapping, of the first
        // and last widget with V == 0. Both stay -1 when none qualify.
        for (i = 0; i < count; i++) {
            int index = reverse ? count - 1 - i : i;
            if (headIndex + index >= layout.displayedWidgetsCount) {
                break;
            }
            ConstraintWidget child = layout.displayedWidgets[headIndex + index];
            if (child.V == 0) {
                if (offsetCount == -1) offsetCount = i;
                lastVisibleChild = i;
            }
        }
        if (orientation == 0) {
            ConstraintWidget firstW = firstWidget;
            firstW.Y = layout.verticalStyle;
            ConstraintAnchor start = firstW.y;
            ConstraintAnchor end = firstW.A;
            int topPadding = paddingTop;
            if (position > 0) topPadding += layout.verticalGap;
            start.a(rightAnchor, topPadding);
            if (isVisible) end.a(bottomAnchor, paddingBottom);
            if (position > 0) {
                // For later lines, the A side reached through rightAnchor.b is connected back to
                // this line's start, linking the lines both ways.
                rightAnchor.b.A.a(start, 0);
            }
            // With baseline alignment (3), align to the first widget that has a baseline
            // when the largest widget has none.
            ConstraintWidget headElement = firstW;
            if (layout.verticalAlign == 3 && !firstW.w) {
                for (int bi = 0; bi < count; bi++) {
                    int offset = reverse ? count - 1 - bi : bi;
                    if (headIndex + offset >= layout.displayedWidgetsCount) {
                        break;
                    }
                    ConstraintWidget bw = layout.displayedWidgets[headIndex + offset];
                    if (bw.w) {
                        headElement = bw;
                        break;
                    }
                }
            }
            ConstraintWidget prev = null;
            for (int j = 0; j < count; j++) {
                int index = reverse ? count - 1 - j : j;
                if (headIndex + index >= layout.displayedWidgetsCount) {
                    break;
                }
                ConstraintWidget child = layout.displayedWidgets[headIndex + index];
                if (j == 0) {
                    child.e(child.x, leftAnchor, paddingLeft);
                }
                if (index == 0) {
                    int horizontalStyle = layout.horizontalStyle;
                    float bias = layout.horizontalBias;
                    // The first-line override wins over the last-line one when both are set.
                    if (headIndex == 0 && layout.firstHorizontalStyle != -1) {
                        horizontalStyle = layout.firstHorizontalStyle;
                        bias = layout.firstHorizontalBias;
                    } else if (isVisible && layout.lastHorizontalStyle != -1) {
                        horizontalStyle = layout.lastHorizontalStyle;
                        bias = layout.lastHorizontalBias;
                    }
                    child.X = horizontalStyle;
                    child.S = bias;
                }
                if (j == count - 1) {
                    child.e(child.z, topAnchor, paddingRight);
                }
                if (prev != null) {
                    ConstraintAnchor n = prev.z;
                    ConstraintAnchor p = child.x;
                    p.a(n, layout.horizontalGap);
                    // If p.f() holds, the first visible widget gets paddingLeft as its margin
                    // instead of the gap.
                    if (j == offsetCount) {
                        int pad = paddingLeft;
                        if (p.f()) {
                            p.f = pad;
                        }
                    }
                    n.a(p, 0);
                    if (j == lastVisibleChild + 1) {
                        int pad = paddingRight;
                        if (n.f()) {
                            n.f = pad;
                        }
                    }
                }
                // firstW already spans the cross-axis edges; every other widget aligns to it.
                if (child != firstW) {
                    // Vertical align: 0 top, 1 bottom, 3 baseline, otherwise centered
                    int ws = layout.verticalAlign;
                    if (ws == 3 && headElement.w && child != headElement && child.w) {
                        ConstraintAnchor baseline = child.B;
                        ConstraintAnchor headBaseline = headElement.B;
                        baseline.a(headBaseline, 0);
                    } else if (ws == 0) {
                        child.y.a(start, 0);
                    } else if (ws == 1) {
                        child.A.a(end, 0);
                    } else if (isInBarrier) {
                        child.y.a(rightAnchor, paddingTop);
                        child.A.a(bottomAnchor, paddingBottom);
                    } else {
                        child.y.a(start, 0);
                        child.A.a(end, 0);
                    }
                }
                prev = child;
            }
            return;
        }
        ConstraintWidget firstW = firstWidget;
        firstW.X = layout.horizontalStyle;
        ConstraintAnchor start = firstW.x;
        ConstraintAnchor end = firstW.z;
        int leftPad = paddingLeft;
        if (position > 0) leftPad += layout.horizontalGap;
        // In reverse, the line starts from topAnchor and the roles of alignment 0 and 1 below are
        // swapped.
        if (reverse) {
            end.a(topAnchor, leftPad);
            if (isVisible) start.a(leftAnchor, paddingRight);
            if (position > 0) {
                topAnchor.b.x.a(end, 0);
            }
        } else {
            start.a(leftAnchor, leftPad);
            if (isVisible) end.a(topAnchor, paddingRight);
            if (position > 0) {
                leftAnchor.b.z.a(start, 0);
            }
        }
        ConstraintWidget prev = null;
        // Unlike the horizontal loop, this loop always walks widgets in forward order.
        for (int k = 0; k < count; k++) {
            if (headIndex + k >= layout.displayedWidgetsCount) {
                break;
            }
            ConstraintWidget child = layout.displayedWidgets[headIndex + k];
            if (k == 0) {
                child.e(child.y, rightAnchor, paddingTop);
                int verticalStyle = layout.verticalStyle;
                float bias = layout.verticalBias;
                if (headIndex == 0 && layout.firstVerticalStyle != -1) {
                    verticalStyle = layout.firstVerticalStyle;
                    bias = layout.firstVerticalBias;
                } else if (isVisible && layout.lastVerticalStyle != -1) {
                    verticalStyle = layout.lastVerticalStyle;
                    bias = layout.lastVerticalBias;
                }
                child.Y = verticalStyle;
                child.T = bias;
            }
            if (k == count - 1) {
                child.e(child.A, bottomAnchor, paddingBottom);
            }
            if (prev != null) {
                ConstraintAnchor n = prev.A;
                ConstraintAnchor p = child.y;
                p.a(n, layout.verticalGap);
                if (k == offsetCount) {
                    int pad = paddingTop;
                    if (p.f()) {
                        p.f = pad;
                    }
                }
                n.a(p, 0);
                if (k == lastVisibleChild + 1) {
                    int pad = paddingBottom;
                    if (n.f()) {
                        n.f = pad;
                    }
                }
            }
            if (child != firstW) {
                // Horizontal align: 0 start, 1 end, 2 centered
                int ws = layout.horizontalAlign;
                if (reverse) {
                    if (ws == 0) {
                        child.z.a(end, 0);
                    } else if (ws == 1) {
                        child.x.a(start, 0);
                    } else if (ws == 2) {
                        child.x.a(start, 0);
                        child.z.a(end, 0);
                    }
                } else if (ws == 0) {
                    child.x.a(start, 0);
                } else if (ws == 1) {
                    child.z.a(end, 0);
                } else if (ws == 2) {
                    if (isInBarrier) {
                        child.x.a(leftAnchor, paddingLeft);
                        child.z.a(topAnchor, paddingRight);
                    } else {
                        child.x.a(start, 0);
                        child.z.a(end, 0);
                    }
                }
            }
            prev = child;
        }
    }

    /**
     * The trailing gap is subtracted only on the main axis. For example, 116 - 8 gives 108.
     */
    public final int getEndPosition() {
        return orientation == 1 ? totalSizeAlt - layout.verticalGap : totalSizeAlt;
    }

    public final int getStartPosition() {
        return orientation == 0 ? totalSize - layout.horizontalGap : totalSize;
    }

    /**
     * spaceLeft is split evenly by integer division, and the remainder stays unused. For example,
     * 100 across 3 widgets gives 33 each, leaving 1.
     */
    public final void resolveMatchConstraints(int spaceLeft) {
        if (matchConstraintCount == 0) {
            return;
        }
        int count = widgetCount;
        int streamSize = spaceLeft / matchConstraintCount;
        int i;
        for (i = 0; i < count && headIndex + i < layout.displayedWidgetsCount; i++) {
            ConstraintWidget first = layout.displayedWidgets[headIndex + i];
            if (orientation == 0) {
                // Only widgets whose j (or k) is 0 are re-measured.
                if (first != null && first.c0[0] == 3 && first.j == 0) {
                    layout.measureWidget(1, streamSize, first.c0[1], first.i(), first);
                }
            } else if (first != null && first.c0[1] == 3 && first.k == 0) {
                layout.measureWidget(first.c0[0], first.l(), 1, streamSize, first);
            }
        }
        // All totals and firstWidget are rebuilt from the new measurements. The horizontal main
        // size comes from l() rather than getWidgetWidth.
        totalSize = 0;
        totalSizeAlt = 0;
        firstWidget = null;
        firstSize = 0;
        for (i = 0; i < count && headIndex + i < layout.displayedWidgetsCount; i++) {
            ConstraintWidget dim = layout.displayedWidgets[headIndex + i];
            if (orientation == 0) {
                int width = dim.l();
                int margin = dim.V == 8 ? 0 : layout.horizontalGap;
                totalSize += width + margin;
                int secondarySize = layout.getWidgetHeight(dim, chainStyle);
                if (firstWidget == null || firstSize < secondarySize) {
                    firstWidget = dim;
                    firstSize = secondarySize;
                    totalSizeAlt = secondarySize;
                }
            } else {
                int height = layout.getWidgetWidth(dim, chainStyle);
                int secondarySize = layout.getWidgetHeight(dim, chainStyle);
                int margin = dim.V == 8 ? 0 : layout.verticalGap;
                totalSizeAlt += secondarySize + margin;
                if (firstWidget == null || firstSize < height) {
                    firstWidget = dim;
                    firstSize = height;
                    totalSize = height;
                }
            }
        }
    }

    /**
     * Replaces anchors, paddings and chainStyle only. Accumulated sizes and counts keep their
     * values.
     */
    public final void configure(
            int orientation,
            ConstraintAnchor start,
            ConstraintAnchor end,
            ConstraintAnchor leftTarget,
            ConstraintAnchor topTarget,
            int leftPadding,
            int topPadding,
            int rightPadding,
            int bottomPadding,
            int chainStyle) {
        this.orientation = orientation;
        this.leftAnchor = start;
        this.rightAnchor = end;
        this.topAnchor = leftTarget;
        this.bottomAnchor = topTarget;
        this.paddingLeft = leftPadding;
        this.paddingTop = topPadding;
        this.paddingRight = rightPadding;
        this.paddingBottom = bottomPadding;
        this.chainStyle = chainStyle;
    }
}
