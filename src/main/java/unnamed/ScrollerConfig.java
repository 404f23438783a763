package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller on the library's LinearSmoothScroller. b, c, d and f are the hooks subclasses
 * override (distance to make a view visible horizontally and vertically, speed per pixel, scroll
 * vector); the library's own methods are routed through them. onTargetFound fills a
 * SmoothScrollAction, which is handed on to the library's action when changed.
 */
public class ScrollerConfig extends LinearSmoothScroller {
    /** Position to scroll to, set before the scroller is started. */
    public int targetPosition = RecyclerView.NO_POSITION;
    public final DecelerateInterpolator decelerateInterpolator;

    public ScrollerConfig(Context context) {
        super(context);
        this.decelerateInterpolator = this.mDecelerateInterpolator;
    }

    public int b(View view, int snapPreference) {
        return super.calculateDxToMakeVisible(view, snapPreference);
    }

    public int c(View view, int snapPreference) {
        return super.calculateDyToMakeVisible(view, snapPreference);
    }

    public float d(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    public PointF f(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        return b(view, snapPreference);
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        return c(view, snapPreference);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return d(displayMetrics);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return f(targetPosition);
    }

    @Override
    protected final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        SmoothScrollAction scrollAction = new SmoothScrollAction();
        onTargetFound(targetView, scrollAction);
        if (scrollAction.changed) {
            action.update(scrollAction.dx, scrollAction.dy, scrollAction.time, scrollAction.interpolator);
        }
    }

    /**
     * The target view is laid out: scrolls it into view with the deceleration curve. Nothing is
     * set when no time is needed.
     */
    public void onTargetFound(View targetView, SmoothScrollAction action) {
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        int distance = (int) Math.sqrt((double) (dx * dx + dy * dy));
        int time = calculateTimeForDeceleration(distance);
        if (time > 0) {
            action.dx = -dx;
            action.dy = -dy;
            action.time = time;
            action.interpolator = this.decelerateInterpolator;
            action.changed = true;
        }
    }
}
