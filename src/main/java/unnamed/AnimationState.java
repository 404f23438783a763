package unnamed;

import android.view.animation.Interpolator;

/**
 * One window insets animation: which inset types it moves, and its progress. A platform
 * animation (API 30 and up) is attached as wrapper; progress then reads and moves the platform
 * animation, otherwise it keeps its own fraction, interpolator and duration.
 */
public class AnimationState {
    /** The platform animation behind this one, or null. */
    public InsetsAnimationWrapper wrapper;
    public final InterpolatedProgress progress;

    public AnimationState(int typeMask, Interpolator interpolator, long durationMillis) {
        this.progress = new Progress(typeMask, interpolator, durationMillis);
    }

    /** Own progress values, or the wrapper's once one is attached. */
    private final class Progress extends InterpolatedProgress {
        Progress(int typeMask, Interpolator interpolator, long durationMillis) {
            super(typeMask, interpolator, durationMillis);
        }

        @Override
        public long getDuration() {
            InsetsAnimationWrapper platform = AnimationState.this.wrapper;
            return platform != null ? platform.getDuration() : super.getDuration();
        }

        @Override
        public float getInterpolatedValue() {
            InsetsAnimationWrapper platform = AnimationState.this.wrapper;
            return platform != null ? platform.getInterpolatedValue() : super.getInterpolatedValue();
        }

        @Override
        public int getIndex() {
            InsetsAnimationWrapper platform = AnimationState.this.wrapper;
            return platform != null ? platform.getIndex() : super.getIndex();
        }

        @Override
        public void setProgress(float progress) {
            InsetsAnimationWrapper platform = AnimationState.this.wrapper;
            if (platform != null) {
                platform.setProgress(progress);
            } else {
                super.setProgress(progress);
            }
        }
    }
}
