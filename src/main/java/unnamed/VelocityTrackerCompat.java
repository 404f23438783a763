/*
 * Static pass-throughs to VelocityTracker: the velocity on an axis, either overall or for one
 * pointer id, and whether the tracker supports that axis.
 */
package unnamed;

import android.view.VelocityTracker;

public abstract class VelocityTrackerCompat {
    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    public static float getAxisVelocityWithId(VelocityTracker tracker, int axis, int pointerId) {
        return tracker.getAxisVelocity(axis, pointerId);
    }

    public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
        return tracker.isAxisSupported(axis);
    }
}
