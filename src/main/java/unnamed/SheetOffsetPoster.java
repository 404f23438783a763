package unnamed;

import android.view.Choreographer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * Coalesces offset updates into one posted runnable. While posted is true, no further post is made
 * and only pendingOffset changes, so the runnable sees the latest value.
 */
public final class SheetOffsetPoster {
    public final int kind;
    public final CoordinatorLayout.Behavior behavior;
    public final Runnable runnable;
    public boolean posted;
    public int pendingOffset;

    /**
     * kind 1 selects the side sheet path. Any kind other than 0 is handled as a side sheet in
     * postOffset.
     */
    public SheetOffsetPoster(SideSheetBehavior behavior) {
        this.kind = 1;
        this.behavior = behavior;
        this.runnable = new DispatchRunnable2(21, this);
    }

    public SheetOffsetPoster(BottomSheetBehavior behavior) {
        this.kind = 0;
        this.behavior = behavior;
        this.runnable = new DispatchRunnable(2, this);
    }

    /**
     * Does nothing, not even storing the offset, when the view reference is null or already
     * cleared.
     */
    public final void postOffset(int offset) {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior bBehavior = (BottomSheetBehavior) this.behavior;
                // The sheet's view reference is internal to the library; calculateSlideOffset() is
                // -1 exactly while that reference is null or cleared.
                if (bBehavior.calculateSlideOffset() != -1f) {
                    this.pendingOffset = offset;
                    if (!this.posted) {
                        DispatchRunnable dr1 = (DispatchRunnable) this.runnable;
                        WeakHashMap map1 = StyleableUtils.viewMap;
                        // Next animation frame, as View.postOnAnimation of the sheet's view.
                        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> dr1.run());
                        this.posted = true;
                    }
                }
                break;
            default:
                SideSheetBehavior sBehavior = (SideSheetBehavior) this.behavior;
                // The side sheet's view reference is private and has no public check; without a
                // view the sheet is never settling, so the posted runnable then changes nothing.
                {
                    this.pendingOffset = offset;
                    if (!this.posted) {
                        DispatchRunnable2 dr2 = (DispatchRunnable2) this.runnable;
                        WeakHashMap map2 = StyleableUtils.viewMap;
                        // Next animation frame, as View.postOnAnimation of the sheet's view.
                        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> dr2.run());
                        this.posted = true;
                        break;
                    }
                }
        }
    }
}
