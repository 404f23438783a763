package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsetsAnimation;

/**
 * Builds the platform bounds of a window insets animation, which exist from API 30.
 */
public final class BoundsFactory {
    private BoundsFactory() {
    }

    /** Fails with IllegalStateException below API 30, where there are no platform bounds. */
    public static void ensureLoaded() {
        if (Build.VERSION.SDK_INT < 30) {
            throw new IllegalStateException("WindowInsetsAnimation.Bounds needs API 30, running on " + Build.VERSION.SDK_INT);
        }
    }

    /** Bounds from the inset values at the start (lower) and end (upper) of the animation. */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
