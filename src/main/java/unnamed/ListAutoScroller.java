package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list view on its own while a drag is held near its top or bottom edge. DispatchRunnable
 * kind 0 is the per-frame step: it reads the ramp in scroller and scrolls targetList.
 */
public final class ListAutoScroller {
    /**
     * The speed ramp: up from rampStartTime over rampUpDuration, and after rampStopTime down over
     * rampDownDuration. deltaTime is the time of the last scroll step (0 before start).
     */
    public static final class Ramp {
        public int rampUpDuration;
        public int rampDownDuration;
        public long rampStartTime = Long.MIN_VALUE;
        public long rampStopTime = -1L;
        public long deltaTime;
        public float stopValue;
        /** Scroll speed in pixels per millisecond, signed: negative scrolls up. */
        public float targetVelocity;

        /**
         * 0 before the start, up to 0.5 over the ramp-up, then from the value held at the stop to 1
         * over the ramp-down.
         */
        public float valueAt(long currentTime) {
            if (currentTime < rampStartTime) {
                return 0.0f;
            }
            if (rampStopTime < 0 || currentTime < rampStopTime) {
                long elapsedSinceStart = currentTime - rampStartTime;
                return 0.5f * constrain(elapsedSinceStart / (float) rampUpDuration);
            }
            long elapsedSinceEnd = currentTime - rampStopTime;
            return (1.0f - stopValue) + stopValue * constrain(elapsedSinceEnd / (float) rampDownDuration);
        }

        private static float constrain(float value) {
            return value < 0.0f ? 0.0f : (value > 1.0f ? 1.0f : value);
        }
    }

    /** The view that receives the cancel event and posts the steps. */
    public final View targetView;
    /** The list that is scrolled (the same view as targetView). */
    public final ListView targetList;
    public final Ramp scroller = new Ramp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(ListView list) {
        this.targetView = list;
        this.targetList = list;
    }

    /** True while there is a direction to scroll and the list can still scroll that way. */
    public boolean shouldAnimate() {
        float velocity = scroller.targetVelocity;
        int direction = velocity > 0.0f ? 1 : (velocity < 0.0f ? -1 : 0);
        return direction != 0 && targetList.canScrollList(direction);
    }
}
