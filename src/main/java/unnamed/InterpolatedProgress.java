/*
 * Base for one step with an index, a duration and an optional interpolator; setProgress stores the
 * raw fraction and getInterpolatedValue maps it through the interpolator.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class InterpolatedProgress {
    public final Interpolator interpolator;
    public final long duration;
    public final int index;
    public float progress;

    public long getDuration() {
        return duration;
    }

    public float getInterpolatedValue() {
        float t = progress;
        // With no interpolator the raw progress is returned, e.g. 0.25 stays 0.25, and progress
        // reads 0 until it is first set.
        return interpolator != null ? interpolator.getInterpolation(t) : t;
    }

    public InterpolatedProgress(int index, Interpolator interpolator, long duration) {
        this.index = index;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
