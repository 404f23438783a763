/*
 * Adapts a platform WindowInsetsAnimation to InterpolatedProgress. Duration, interpolated
 * fraction, type mask and fraction updates go straight to the wrapped animation.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper extends InterpolatedProgress {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation animation) {
        // The base values are zeroed, since every overridden member works on the animation
        // instead.
        super(0, null, 0L);
        this.animation = animation;
    }

    @Override
    public final long getDuration() {
        return animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedValue() {
        return animation.getInterpolatedFraction();
    }

    @Override
    public final int getIndex() {
        return animation.getTypeMask();
    }

    @Override
    public final void setProgress(float fraction) {
        animation.setFraction(fraction);
    }
}
