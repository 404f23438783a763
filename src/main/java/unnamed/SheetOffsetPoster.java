package unnamed;

import android.view.View;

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
    public final ViewBehavior behavior;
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
                Reference ref1 = bBehavior.U;
                if (ref1 != null && ref1.get() != null) {
                    this.pendingOffset = offset;
                    if (!this.posted) {
                        View view1 = (View) bBehavior.U.get();
                        DispatchRunnable dr1 = (DispatchRunnable) this.runnable;
                        WeakHashMap map1 = StyleableUtils.viewMap;
                        view1.postOnAnimation(dr1);
                        this.posted = true;
                    }
                }
                break;
            default:
                SideSheetBehavior sBehavior = (SideSheetBehavior) this.behavior;
                Reference ref2 = sBehavior.p;
                if (ref2 != null && ref2.get() != null) {
                    this.pendingOffset = offset;
                    if (!this.posted) {
                        View view2 = (View) sBehavior.p.get();
                        DispatchRunnable2 dr2 = (DispatchRunnable2) this.runnable;
                        WeakHashMap map2 = StyleableUtils.viewMap;
                        view2.postOnAnimation(dr2);
                        this.posted = true;
                        break;
                    }
                }
        }
    }
}
