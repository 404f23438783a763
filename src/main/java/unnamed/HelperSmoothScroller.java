/*
 * Smooth scroller that moves to a SmoothScrollHelper's snap position quickly: speed is tied to
 * screen density, the scroll time is capped at 100 ms, and the final move duration is derived from
 * that cap.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class HelperSmoothScroller extends ScrollerConfig {

    public final SmoothScrollHelper helper;

    public HelperSmoothScroller(SmoothScrollHelper helper, Context context) {
        super(context);
        this.helper = helper;
    }

    // Миллисекунды на пиксель: 100 мс на дюйм экрана.
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 160 dpi this gives 0.625 ms per pixel.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int dpAmount) {
        return Math.min(100, super.calculateTimeForScrolling(dpAmount));
    }

    @Override
    public final void onTargetFound(View view, SmoothScrollAction action) {
        int[] offsets = helper.calculateDistanceToFinalSnap(helper.recyclerView.getLayoutManager(), view);
        int dx = offsets[0];
        int dy = offsets[1];
        // The capped time is stretched by 1/0.3356, so the move never lasts longer than ceil(100 /
        // 0.3356) = 298 ms.
        int dtMs = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
        if (dtMs > 0) {
            action.dx = dx;
            action.dy = dy;
            action.time = dtMs;
            action.interpolator = this.decelerateInterpolator;
            action.changed = true;
        }
    }
}
