package unnamed;

import android.view.animation.Interpolator;

/**
 * An inset animation of the given type mask and duration, driven by its own ValueAnimator;
 * interpolated holds its progress.
 */
public final class InsetsAnimation extends AnimationState {
    public final InterpolatedProgress interpolated;

    public InsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
        this.interpolated = this.progress;
    }
}
