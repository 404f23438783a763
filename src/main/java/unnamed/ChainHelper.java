/*
 * Builds one line of widgets in a multi-line constraint layout and wires it into a chain.
 * addWidget accumulates the line's length along the main axis, its largest cross-axis widget and
 * how many widgets use match-constraint sizing. resolveMatchConstraints then shares leftover space
 * among those widgets and rebuilds the totals. getStartPosition and getEndPosition report the
 * line's extent, and applyChainConstraints connects the anchors. Widgets passed to addWidget are
 * not stored: the later methods read layout.gridWidgets from headIndex for widgetCount entries,
 * stopping at layout.gridCount, so that slice must hold the same widgets in the same order.
 */
package unnamed;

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

    /**
     * The parameters start, end, leftTarget and topTarget go into leftAnchor, rightAnchor,
     * topAnchor and bottomAnchor in that order, the same mapping configure uses. The four paddings
     * are copied from container rather than passed in.
     */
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
     * In orientation 0 the value from layout.resolveHeight is summed as the widget's length along
     * the line, and resolveWidth is compared to find the largest cross size. In orientation 1 the
     * roles swap: resolveWidth values are summed into totalSizeAlt and the largest resolveHeight
     * value becomes totalSize. For example, in orientation 0 with horizontalSpacing 10, a visible
     * widget of 50 and a gone widget of 40 give totalSize 60 + 40 = 100.
     */
    public final void addWidget(ConstraintWidget widget) {
        if (orientation == 0) {
            int availableSize = layout.resolveHeight(widget, chainStyle);
            // 3: match constraint dimension
            if (widget.dimensionBehaviors[0] == 3) {
                matchConstraintCount++;
                // A match-constraint widget adds no length here; its share of the space is
                // assigned later by resolveMatchConstraints.
                availableSize = 0;
            }
            // 8: gone widget, no gap
            int margin = widget.visibility == 8 ? 0 : layout.horizontalSpacing;
            totalSize += availableSize + margin;
            int secondarySize = layout.resolveWidth(widget, chainStyle);
            // The strict comparison keeps the earliest widget on ties, and totalSizeAlt always
            // mirrors the largest cross size found so far.
            if (firstWidget == null || firstSize < secondarySize) {
                firstWidget = widget;
                firstSize = secondarySize;
                totalSizeAlt = secondarySize;
            }
        } else {
            int availableSize = layout.resolveHeight(widget, chainStyle);
            int secondarySize = layout.resolveWidth(widget, chainStyle);
            if (widget.dimensionBehaviors[1] == 3) {
                matchConstraintCount++;
                secondarySize = 0;
            }
            int margin = widget.visibility == 8 ? 0 : layout.verticalSpacing;
            totalSizeAlt += secondarySize + margin;
            // In this orientation totalSize, not totalSizeAlt, carries the largest cross size.
            if (firstWidget == null || firstSize < availableSize) {
                firstWidget = widget;
                firstSize = availableSize;
                totalSize = availableSize;
            }
        }
        // Gone widgets are counted too, because they still occupy a slot in the gridWidgets slice.
        widgetCount++;
    }

    /**
     * position is the line's index, where 0 marks the first line. reverse visits the slots from
     * last to first. isVisible enables connecting the far cross-axis side to its outer anchor and
     * selecting the last* chain-style override. The method clears the old anchors and finds the
     * visible range. It then pins firstWidget across the line, links neighbours both ways and
     * aligns every other widget to firstWidget's sides.
     */
    public final void applyChainConstraints(int position, boolean reverse, boolean isVisible) {
        int count = widgetCount;
        int i;
        // resetAnchors() is called on every widget of the line before the empty-line check.
        for (i = 0; i < count && headIndex + i < layout.gridCount; i++) {
            ConstraintWidget w = layout.gridWidgets[headIndex + i];
            if (w != null) w.resetAnchors();
        }
        // When widgets were counted but firstWidget is null, their anchors have still been cleared
        // before this return.
        if (count == 0 || firstWidget == null) {
            return;
        }
        boolean isInBarrier = isVisible && position == 0;
        int offsetCount = -1;
        int lastVisibleChild = -1;
        // offsetCount and lastVisibleChild are loop positions, after reverse mapping, of the first
        // and last widget with visibility 0. Both stay -1 when none qualify.
        for (i = 0; i < count; i++) {
            int index = reverse ? count - 1 - i : i;
            if (headIndex + index >= layout.gridCount) {
                break;
            }
            ConstraintWidget child = layout.gridWidgets[headIndex + index];
            if (child.visibility == 0) {
                if (offsetCount == -1) offsetCount = i;
                lastVisibleChild = i;
            }
        }
        if (orientation == 0) {
            ConstraintWidget firstW = firstWidget;
            firstW.verticalChainType = layout.verticalChainStyle;
            ConstraintAnchor start = firstW.top;
            ConstraintAnchor end = firstW.bottom;
            // firstWidget's top connects to rightAnchor with paddingTop, plus verticalSpacing on
            // every line after the first. With paddingTop 8, verticalSpacing 4 and position 2, the
            // margin is 12.
            int topPadding = paddingTop;
            if (position > 0) topPadding += layout.verticalSpacing;
            start.connect(rightAnchor, topPadding);
            if (isVisible) end.connect(bottomAnchor, paddingBottom);
            if (position > 0) {
                // For later lines, the bottom side reached through rightAnchor.owner is connected back to
                // this line's start, linking the lines both ways.
                rightAnchor.owner.bottom.connect(start, 0);
            }
            // With baseline alignment (3), align to the first widget that has a baseline
            // when the largest widget has none.
            ConstraintWidget headElement = firstW;
            if (layout.verticalAlignment == 3 && !firstW.hasBaseline) {
                for (int bi = 0; bi < count; bi++) {
                    int offset = reverse ? count - 1 - bi : bi;
                    if (headIndex + offset >= layout.gridCount) {
                        break;
                    }
                    ConstraintWidget bw = layout.gridWidgets[headIndex + offset];
                    if (bw.hasBaseline) {
                        headElement = bw;
                        break;
                    }
                }
            }
            ConstraintWidget prev = null;
            for (int j = 0; j < count; j++) {
                int index = reverse ? count - 1 - j : j;
                if (headIndex + index >= layout.gridCount) {
                    break;
                }
                ConstraintWidget child = layout.gridWidgets[headIndex + index];
                // j is the visiting order and index is the slot. With count 3 and reverse set,
                // slot 2 is visited first and gets leftAnchor, while slot 0 is visited last and
                // gets topAnchor.
                if (j == 0) {
                    child.connect(child.left, leftAnchor, paddingLeft);
                }
                // Chain style and bias always go on slot 0, whatever the visiting order. A value
                // of -1 in an override field means the default style and bias are kept. The
                // first-line override takes precedence when headIndex is 0, even if isVisible also
                // holds.
                if (index == 0) {
                    int horizontalStyle = layout.horizontalChainStyle;
                    float bias = layout.horizontalBias;
                    if (headIndex == 0 && layout.firstHorizontalChainStyle != -1) {
                        horizontalStyle = layout.firstHorizontalChainStyle;
                        bias = layout.firstHorizontalBias;
                    } else if (isVisible && layout.lastHorizontalChainStyle != -1) {
                        horizontalStyle = layout.lastHorizontalChainStyle;
                        bias = layout.lastHorizontalBias;
                    }
                    child.horizontalChainType = horizontalStyle;
                    child.horizontalBiasPercent = bias;
                }
                if (j == count - 1) {
                    child.connect(child.right, topAnchor, paddingRight);
                }
                // Each neighbour pair is linked both ways: child.left to prev.right with
                // horizontalSpacing, then prev.right back to child.left with 0.
                if (prev != null) {
                    ConstraintAnchor n = prev.right;
                    ConstraintAnchor p = child.left;
                    p.connect(n, layout.horizontalSpacing);
                    // If p.isConnected() holds, the first visible widget gets paddingLeft as its margin
                    // instead of the gap.
                    if (j == offsetCount) {
                        int pad = paddingLeft;
                        if (p.isConnected()) {
                            p.goneMargin = pad;
                        }
                    }
                    n.connect(p, 0);
                    // At j = lastVisibleChild + 1, n is the last visible widget's right anchor.
                    // Example: visible widgets at positions 1 and 2 of 4 give offsetCount 1 and
                    // lastVisibleChild 2, so j=1 sets the left goneMargin of position 1 and j=3
                    // sets the right goneMargin of position 2. A first visible widget at position
                    // 0 never gets one, because prev is null there.
                    if (j == lastVisibleChild + 1) {
                        int pad = paddingRight;
                        if (n.isConnected()) {
                            n.goneMargin = pad;
                        }
                    }
                }
                // firstWidget is already pinned across the line, so only the other widgets are
                // aligned, to its top (start) and bottom (end).
                if (child != firstW) {
                    // Vertical align: 0 top, 1 bottom, 3 baseline, otherwise centered
                    int ws = layout.verticalAlignment;
                    // Baseline alignment needs a baseline on both widgets. Otherwise a value of 3
                    // matches neither 0 nor 1 and falls through to the isInBarrier or centred
                    // branch.
                    if (ws == 3 && headElement.hasBaseline && child != headElement && child.hasBaseline) {
                        ConstraintAnchor baseline = child.baseline;
                        ConstraintAnchor headBaseline = headElement.baseline;
                        baseline.connect(headBaseline, 0);
                    } else if (ws == 0) {
                        child.top.connect(start, 0);
                    } else if (ws == 1) {
                        child.bottom.connect(end, 0);
                    } else if (isInBarrier) {
                        child.top.connect(rightAnchor, paddingTop);
                        child.bottom.connect(bottomAnchor, paddingBottom);
                    } else {
                        child.top.connect(start, 0);
                        child.bottom.connect(end, 0);
                    }
                }
                prev = child;
            }
            return;
        }
        // Orientation 1 mirrors the horizontal case across the line's left and right sides. The
        // leading side gets paddingLeft, plus horizontalSpacing after the first line. The opposite
        // side connects only when isVisible and uses paddingRight. reverse swaps which of
        // firstWidget's sides meets leftAnchor and topAnchor, and which previous-line side links
        // back.
        ConstraintWidget firstW = firstWidget;
        firstW.horizontalChainType = layout.horizontalChainStyle;
        ConstraintAnchor start = firstW.left;
        ConstraintAnchor end = firstW.right;
        int leftPad = paddingLeft;
        if (position > 0) leftPad += layout.horizontalSpacing;
        if (reverse) {
            end.connect(topAnchor, leftPad);
            if (isVisible) start.connect(leftAnchor, paddingRight);
            if (position > 0) {
                topAnchor.owner.left.connect(end, 0);
            }
        } else {
            start.connect(leftAnchor, leftPad);
            if (isVisible) end.connect(topAnchor, paddingRight);
            if (position > 0) {
                leftAnchor.owner.right.connect(start, 0);
            }
        }
        ConstraintWidget prev = null;
        // Unlike the horizontal loop, slots are visited in order here, so reverse only affects the
        // side anchoring and the alignment mapping. Slot 0 takes the top anchor and the vertical
        // chain style, with the same override precedence as before.
        for (int k = 0; k < count; k++) {
            if (headIndex + k >= layout.gridCount) {
                break;
            }
            ConstraintWidget child = layout.gridWidgets[headIndex + k];
            if (k == 0) {
                child.connect(child.top, rightAnchor, paddingTop);
                int verticalStyle = layout.verticalChainStyle;
                float bias = layout.verticalBias;
                if (headIndex == 0 && layout.firstVerticalChainStyle != -1) {
                    verticalStyle = layout.firstVerticalChainStyle;
                    bias = layout.firstVerticalBias;
                } else if (isVisible && layout.lastVerticalChainStyle != -1) {
                    verticalStyle = layout.lastVerticalChainStyle;
                    bias = layout.lastVerticalBias;
                }
                child.verticalChainType = verticalStyle;
                child.verticalBiasPercent = bias;
            }
            if (k == count - 1) {
                child.connect(child.bottom, bottomAnchor, paddingBottom);
            }
            // This applies the same two-way link and goneMargin rules as the horizontal case,
            // using verticalSpacing, paddingTop and paddingBottom.
            if (prev != null) {
                ConstraintAnchor n = prev.bottom;
                ConstraintAnchor p = child.top;
                p.connect(n, layout.verticalSpacing);
                if (k == offsetCount) {
                    int pad = paddingTop;
                    if (p.isConnected()) {
                        p.goneMargin = pad;
                    }
                }
                n.connect(p, 0);
                if (k == lastVisibleChild + 1) {
                    int pad = paddingBottom;
                    if (n.isConnected()) {
                        n.goneMargin = pad;
                    }
                }
            }
            if (child != firstW) {
                // Horizontal align: 0 start, 1 end, 2 centered
                int ws = layout.horizontalAlignment;
                // With reverse set, values 0 and 1 swap sides: 0 pins the right side to
                // firstWidget's right, 1 pins the left side to its left, and 2 pins both. Any
                // other value leaves the widget unaligned across the line.
                if (reverse) {
                    if (ws == 0) {
                        child.right.connect(end, 0);
                    } else if (ws == 1) {
                        child.left.connect(start, 0);
                    } else if (ws == 2) {
                        child.left.connect(start, 0);
                        child.right.connect(end, 0);
                    }
                } else if (ws == 0) {
                    child.left.connect(start, 0);
                } else if (ws == 1) {
                    child.right.connect(end, 0);
                } else if (ws == 2) {
                    // Attaching to the outer anchors under isInBarrier happens only in the
                    // non-reversed branch.
                    if (isInBarrier) {
                        child.left.connect(leftAnchor, paddingLeft);
                        child.right.connect(topAnchor, paddingRight);
                    } else {
                        child.left.connect(start, 0);
                        child.right.connect(end, 0);
                    }
                }
            }
            prev = child;
        }
    }

    /**
     * In orientation 1 every visible widget added a trailing verticalSpacing, so one gap is
     * removed. Values of 30 and 20 with spacing 5 give 60, and the result is 55. In orientation 0,
     * totalSizeAlt is the largest cross size and is returned unchanged.
     */
    public final int getEndPosition() {
        return orientation == 1 ? totalSizeAlt - layout.verticalSpacing : totalSizeAlt;
    }

    /**
     * This mirrors getEndPosition. Three visible widgets of 50 with horizontalSpacing 10 give
     * totalSize 180, and the result is 170.
     */
    public final int getStartPosition() {
        return orientation == 0 ? totalSize - layout.horizontalSpacing : totalSize;
    }

    /**
     * Each match-constraint widget gets an equal share from integer division: spaceLeft 100 over 3
     * widgets gives 33 each, leaving 1 unassigned. The early return avoids dividing by zero. Each
     * re-measured widget gets behaviour 1 and the share on the main axis, while keeping its other
     * axis's behaviour and current size. matchConstraintCount and widgetCount are left as they
     * were.
     */
    public final void resolveMatchConstraints(int spaceLeft) {
        if (matchConstraintCount == 0) {
            return;
        }
        int count = widgetCount;
        int streamSize = spaceLeft / matchConstraintCount;
        int i;
        for (i = 0; i < count && headIndex + i < layout.gridCount; i++) {
            ConstraintWidget first = layout.gridWidgets[headIndex + i];
            if (orientation == 0) {
                // Only widgets whose matchWidthMode (or matchHeightMode) is 0 are re-measured.
                if (first != null && first.dimensionBehaviors[0] == 3 && first.matchWidthMode == 0) {
                    layout.measureWidget(1, streamSize, first.dimensionBehaviors[1], first.getHeight(), first);
                }
            } else if (first != null && first.dimensionBehaviors[1] == 3 && first.matchHeightMode == 0) {
                layout.measureWidget(first.dimensionBehaviors[0], first.getWidth(), 1, streamSize, first);
            }
        }
        // All totals and firstWidget are rebuilt from the new measurements. The horizontal main
        // size comes from getWidth() rather than resolveHeight.
        totalSize = 0;
        totalSizeAlt = 0;
        firstWidget = null;
        firstSize = 0;
        // In orientation 1 the totals are recomputed as in addWidget, except that a
        // match-constraint widget now adds its resolveWidth value instead of 0.
        for (i = 0; i < count && headIndex + i < layout.gridCount; i++) {
            ConstraintWidget dim = layout.gridWidgets[headIndex + i];
            if (orientation == 0) {
                int width = dim.getWidth();
                int margin = dim.visibility == 8 ? 0 : layout.horizontalSpacing;
                totalSize += width + margin;
                int secondarySize = layout.resolveWidth(dim, chainStyle);
                if (firstWidget == null || firstSize < secondarySize) {
                    firstWidget = dim;
                    firstSize = secondarySize;
                    totalSizeAlt = secondarySize;
                }
            } else {
                int height = layout.resolveHeight(dim, chainStyle);
                int secondarySize = layout.resolveWidth(dim, chainStyle);
                int margin = dim.visibility == 8 ? 0 : layout.verticalSpacing;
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
     * This resets anchors, paddings and chainStyle with explicit padding values. Accumulated
     * totals, counts, firstWidget and headIndex are left unchanged.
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
