/*
 * Smooth scroller whose behaviour against ScrollerConfig is fixed by which constructor ran. The
 * layout-manager constructor sets variant 0, where b and c return 0 and f returns null. The
 * context-only constructor sets variant 1, where only d is replaced. Every other case falls
 * through to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends ScrollerConfig {
    // 0: carousel scroller, 1: slower scroller
    public final int variant;

    public CarouselSmoothScroller(Context context) {
        super(context);
        // The library works out the speed lazily, so no overridden method runs before the variant
        // field is set.
        variant = 1;
    }

    @Override
    public int b(View view, int snapPref) {
        switch (variant) {
            case 0:
                return 0;
            default:
                return super.b(view, snapPref);
        }
    }

    @Override
    public int c(View view, int snapPref) {
        switch (variant) {
            case 0:
                return 0;
            default:
                return super.c(view, snapPref);
        }
    }

    @Override
    public float d(DisplayMetrics displayMetrics) {
        switch (variant) {
            case 1:
                // The result scales inversely with screen density: densityDpi 160 gives 0.625, and
                // 320 gives 0.3125.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

    @Override
    public PointF f(int targetPosition) {
        switch (variant) {
            case 0:
                return null;
            default:
                return super.f(targetPosition);
        }
    }

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        variant = 0;
    }
}
