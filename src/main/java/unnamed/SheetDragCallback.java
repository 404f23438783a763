/*
 * Drag callback that serves either a BottomSheetBehavior (kind 0) or a SideSheetBehavior (other
 * kinds). It decides whether a touched view may be captured, clamps the dragged position on the
 * sheet's axis and keeps the other axis fixed. It forwards position changes to the behavior and,
 * on release, picks a target state number that it hands back to the behavior. Side-sheet geometry
 * comes from the behavior's sheetDelegate, a Downloader whose own kind selects between two sets of
 * bound calculations. Both sheet kinds share one class, so every override switches on kind first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;

public final class SheetDragCallback extends DiagnosticsReport {
    /**
     * The sheetBehavior cast in every callback depends on this value: kind 0 must be paired with a
     * BottomSheetBehavior and any other kind with a SideSheetBehavior, or the first callback
     * throws ClassCastException.
     */
    public final int kind;
    public final ViewBehavior sheetBehavior;

    public SheetDragCallback(ViewBehavior viewBehavior, int n) {
        this.kind = n;
        this.sheetBehavior = viewBehavior;
    }

    @Override
    public final int clampHorizontal(View child, int left) {
        // A bottom sheet keeps its current left, so it only moves vertically. A side sheet is
        // bounded by delegate values: for delegate kind 0, from -bounds.l to bounds.o, so with l =
        // 300 and o = 20 the range is -300 to 20.
        switch (this.kind) {
            case 0:
                return child.getLeft();
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
                Downloader helper = behavior.sheetDelegate;
                int min = 0;
                switch (helper.kind) {
                    case 0:
                        min = -helper.bounds.l;
                        break;
                    default:
                        min = helper.getParentWidth();
                        break;
                }
                Downloader helper2 = behavior.sheetDelegate;
                int max = 0;
                switch (helper2.kind) {
                    case 0:
                        max = helper2.bounds.o;
                        break;
                    default:
                        max = helper2.bounds.m;
                        break;
                }
                return CompatUtils.clampValue(left, min, max);
            }
        }
    }

    @Override
    public final int clampVertical(View child, int top) {
        // A bottom sheet's top is bounded below by behavior.x() and above by getMaxDragOffset(); a
        // side sheet keeps its top, so it only moves horizontally.
        switch (this.kind) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
                int min = behavior.x();
                int max = getMaxDragOffset();
                return CompatUtils.clampValue(top, min, max);
            }
            default:
                return child.getTop();
        }
    }

    @Override
    public int getDragRange(View child) {
        // The test is on kind 1 exactly, so a kind above 1 gets side-sheet behavior elsewhere but
        // the superclass range here.
        switch (this.kind) {
            case 1: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
                return behavior.l + behavior.o;
            }
            default:
                return super.getDragRange(child);
        }
    }

    @Override
    public int getMaxDragOffset() {
        switch (this.kind) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
                return behavior.I ? behavior.T : behavior.G;
            }
            default:
                return super.getMaxDragOffset();
        }
    }

    @Override
    public final void onEdgeTouched(int edgeFlags) {
        // Only an edge flag of exactly 1 acts, and only while K (bottom) or g (side) is set; then
        // C(1) or r(1) is called.
        switch (this.kind) {
            case 0:
                if (edgeFlags == 1) {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
                    if (behavior.K) {
                        behavior.C(1);
                    }
                }
                return;
            default:
                if (edgeFlags == 1) {
                    SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
                    if (behavior.g) {
                        behavior.r(1);
                    }
                }
                return;
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top) {
        switch (this.kind) {
            // The new top is passed straight to u; the left is ignored for a bottom sheet.
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
                behavior.u(top);
                return;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
                // The view held in q is adjusted only while the reference still holds it and its
                // layout params are margin params.
                View view = behavior.q != null ? (View) behavior.q.get() : null;
                if (view != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (params != null) {
                        Downloader helper = behavior.sheetDelegate;
                        int left2 = changedView.getLeft();
                        int width = changedView.getRight();
                        // Delegate kind 0 sets the left margin to the sheet's right edge. Other
                        // kinds set the right margin to the gap between bounds.m and the sheet's
                        // left: with bounds.m = 1000 and left = 800 the margin becomes 200. No
                        // margin changes once left passes bounds.m.
                        switch (helper.kind) {
                            case 0:
                                if (left2 <= helper.bounds.m) {
                                    params.leftMargin = width;
                                    break;
                                }
                                break;
                            default: {
                                int sheetRight = helper.bounds.m;
                                if (left2 <= sheetRight) {
                                    params.rightMargin = sheetRight - left2;
                                    break;
                                }
                                break;
                            }
                        }
                        // The params are reapplied even when no margin changed.
                        view.setLayoutParams(params);
                    }
                }
                if (!behavior.u.isEmpty()) {
                    Downloader delegate = behavior.sheetDelegate;
                    switch (delegate.kind) {
                        case 0: {
                            int slideX = delegate.getChildWidth();
                            int scaleWidth = delegate.getParentWidth();
                            break;
                        }
                        default: {
                            int sheetRight2 = delegate.bounds.m;
                            int scaleWidth2 = delegate.getParentWidth();
                            break;
                        }
                    }
                    Iterator it = behavior.u.iterator();
                    if (it.hasNext()) {
                        Object callbacks = it.next();
                        callbacks.getClass();
                        ThrowHelper.throwClassCast();
                    }
                }
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        // target states: 3 = expanded, 4 = collapsed, 5 = hidden, 6 = half expanded
        switch (this.kind) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
                // State 3 is kept unless a branch below picks another; transientTimeout is passed
                // as true on every path.
                int state = 3;
                boolean transientTimeout = true;
                // Negative yvel: the state becomes 6 only when b is clear and the top is greater
                // than E. With E = 400 and top = 500 the result is 6; with b set it stays 3.
                if (yvel < 0.0f) {
                    if (!behavior.b) {
                        int currentTop = releasedChild.getTop();
                        long nowMillis = System.currentTimeMillis();
                        if (currentTop > behavior.E) {
                            state = 6;
                        }
                    }
                } else if (behavior.I && behavior.D(releasedChild, yvel)) {
                    boolean yvelGreater;
                    if (Math.abs(xvel) < Math.abs(yvel) && yvel > behavior.d) {
                        yvelGreater = true;
                    } else {
                        yvelGreater = false;
                    }
                    if (yvelGreater) {
                        state = 5;
                    } else if (releasedChild.getTop() > (behavior.x() + behavior.T) / 2) {
                        state = 5;
                    } else if (!behavior.b && Math.abs(releasedChild.getTop() - behavior.x()) >= Math.abs(releasedChild.getTop() - behavior.E)) {
                        state = 6;
                    }
                } else if (yvel != 0.0f && !(Math.abs(xvel) > Math.abs(yvel))) {
                    if (!behavior.b) {
                        int top = releasedChild.getTop();
                        if (Math.abs(top - behavior.E) < Math.abs(top - behavior.G)) {
                            state = 6;
                        } else {
                            state = 4;
                        }
                    } else {
                        state = 4;
                    }
                } else {
                    // Here the choice rests on position only. With b set and D = 100, G = 900, top
                    // = 600, the distances are 500 and 300, so the result is 4; a top nearer D
                    // keeps 3.
                    int top = releasedChild.getTop();
                    if (behavior.b) {
                        if (Math.abs(top - behavior.D) >= Math.abs(top - behavior.G)) {
                            state = 4;
                        }
                    } else if (top < behavior.E) {
                        if (top >= Math.abs(top - behavior.G)) {
                            state = 6;
                        }
                    } else if (Math.abs(top - behavior.E) < Math.abs(top - behavior.G)) {
                        // The top lies at or beyond E: it is 6 when nearer E than G, and 4
                        // otherwise, ties included.
                        state = 6;
                    } else {
                        state = 4;
                    }
                }
                // The behavior settles the released view toward the chosen state.
                behavior.E(releasedChild, state, transientTimeout);
                return;
            }
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheetBehavior;
                boolean xPositive = false;
                // Which sign of xvel counts as toward the open side depends on the delegate kind;
                // when it does, the state stays 3 without further checks.
                switch (sideSheetBehavior.sheetDelegate.kind) {
                    case 0:
                        xPositive = xvel > 0.0f;
                        break;
                    default:
                        xPositive = xvel < 0.0f;
                        break;
                }
                int state = 3;

                if (!xPositive) {
                    Downloader helper = sideSheetBehavior.sheetDelegate;
                    boolean isEscaping = false;
                    switch (helper.kind) {
                        case 0: {
                            // Projects the release edge by velocity, bounds.k times xvel plus the
                            // edge coordinate. With k = 0.1, xvel = -2000 and left = 150, the
                            // projection is -50; its absolute value exceeds 0.5, so the sheet
                            // counts as escaping.
                            float thresholdX = releasedChild.getLeft();
                            float predictedX = helper.bounds.k * xvel + thresholdX;
                            isEscaping = Math.abs(predictedX) > 0.5f;
                            break;
                        }
                        default: {
                            float thresholdX = releasedChild.getRight();
                            float predictedX = helper.bounds.k * xvel + thresholdX;
                            isEscaping = Math.abs(predictedX) > 0.5f;
                            break;
                        }
                    }

                    if (isEscaping) {
                        boolean isFastFling;
                        boolean horizontalStronger = false;

                        switch (sideSheetBehavior.sheetDelegate.kind) {
                            case 0:
                                // Both delegate kinds apply the same test: horizontal speed must
                                // exceed vertical speed and 500 to count as a fast fling, which
                                // goes straight to 5.
                                isFastFling = Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
                                break;
                            default:
                                isFastFling = Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
                                break;
                        }

                        if (!isFastFling) {
                            Downloader delegate = sideSheetBehavior.sheetDelegate;
                            switch (delegate.kind) {
                                case 0: {
                                    // The sheet closes when its right edge is left of half the
                                    // width difference; with a parent width of 1000 and a child
                                    // width of 300, the threshold is 350.
                                    int childWidth = delegate.getChildWidth();
                                    int sheetWidth = delegate.getParentWidth();
                                    int rightEdge = releasedChild.getRight();
                                    int threshold = (sheetWidth - childWidth) / 2;
                                    horizontalStronger = rightEdge < threshold;
                                    break;
                                }
                                default: {
                                    int left = releasedChild.getLeft();
                                    int sheetLeft = delegate.bounds.m;
                                    int sheetWidth = delegate.getParentWidth();
                                    // The sheet closes when its left is past the midpoint of
                                    // bounds.m and the parent width; with 600 and 1000 the
                                    // threshold is 800, so a left of 850 gives 5.
                                    int threshold = (sheetLeft + sheetWidth) / 2;
                                    horizontalStronger = left > threshold;
                                    break;
                                }
                            }
                            if (horizontalStronger) {
                                state = 5;
                            }
                        } else {
                            state = 5;
                        }
                    } else if (xvel != 0.0f && Math.abs(xvel) > Math.abs(yvel)) {
                        state = 5;
                    } else {
                        int left = releasedChild.getLeft();
                        // Position-only choice: with a parent width of 1000, a child width of 300
                        // and left = 700, the distances are 300 and 400, so the state stays 3; a
                        // tie gives 5.
                        if (Math.abs(left - sideSheetBehavior.sheetDelegate.getParentWidth()) < Math.abs(left - sideSheetBehavior.sheetDelegate.getChildWidth())) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                    }
                }

                // Hands the chosen state to the behavior; the true flag matches the bottom-sheet
                // path.
                sideSheetBehavior.t(releasedChild, state, true);
                return;
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        switch (this.kind) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
                int state = behavior.L;
                // Capture is refused while L is 1 or a0 is set.
                if (state == 1 || behavior.a0) {
                    return false;
                }
                // When L is 3 and this pointer is the one stored in Y, a view in V that can still
                // scroll upward keeps the gesture, so the sheet does not start dragging.
                if (state == 3 && behavior.Y == pointerId) {
                    Reference scrollingRef = behavior.V;
                    View scrollingChild = scrollingRef != null ? (View) scrollingRef.get() : null;
                    if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                        return false;
                    }
                }
                long nowMillis = System.currentTimeMillis();
                Reference viewRef = behavior.U;
                // Only the view held by U can be captured; a cleared reference refuses every view.
                return viewRef != null && viewRef.get() == child;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
                // The side sheet refuses capture while h is 1, and otherwise only the view held in
                // p is accepted.
                int i = behavior.h;
                if (i == 1) {
                    return false;
                }
                Reference captured = behavior.p;
                return captured != null && captured.get() == child;
            }
        }
    }
}
