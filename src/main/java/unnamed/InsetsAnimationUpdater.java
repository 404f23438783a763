package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.util.Collections;

/**
 * Animation update listener for window insets.
 * <p>
 * On each frame this update listener performs the following steps:
 * <ol>
 *     <li>Update the animation progress in the given {@link AnimationState}.
 *     <li>Copy the insets of the types that are not animated from the start insets.
 *     <li>Interpolate the insets of the animated types between start and end, based on the
 *     interpolated progress.
 *     <li>Dispatch these new insets to the provided {@link View}.
 * </ol>
 */
public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationState state;
    public final InsetsCompatBuilder startInsets;
    public final InsetsCompatBuilder endInsets;
    /**
     * Bit mask of the inset types to animate. The loop below never reads bits above 256.
     */
    public final int types;
    public final View view;

    public InsetsAnimationUpdater(
            AnimationState state,
            InsetsCompatBuilder startInsets,
            InsetsCompatBuilder endInsets,
            int types,
            View view) {
        this.state = state;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        state.progress.setProgress(progress);

        float interpolatedProgress = state.progress.getInterpolatedValue();

        // The builder implementation depends on the API level. Each one starts from startInsets,
        // so types that aren't animated keep their starting values.
        InsetsBuilderBase builder =
                Build.VERSION.SDK_INT >= 30
                        ? new ItemBinder(startInsets)
                        : Build.VERSION.SDK_INT >= 29
                                ? new WindowInsetsBuilderImpl(startInsets)
                                : new WindowInsetsCompatImpl(startInsets);
        // Walk every inset type bit up to 256
        for (int i = 1; i <= 256; i = i << 1) {
            // i takes only the nine single-bit values 1, 2, 4 … 256, so getInsets and bindTo
            // always receive exactly one type.
            if ((types & i) == 0) {
                // If this type isn't being animated, just set the value from the old insets
                builder.bindTo(i, startInsets.impl.getInsets(i));
                continue;
            }

            // Otherwise interpolate between the type's insets
            EdgeInsets startValue = startInsets.impl.getInsets(i);
            EdgeInsets endValue = endInsets.impl.getInsets(i);

            // For non-negative differences, each side gets round((start - end) * (1 - progress)).
            // With start left 100, end 0 and progress 0.25, that is (int)(75 + 0.5) = 75. Progress
            // 1 gives 0 on every side.
            builder.bindTo(
                    i,
                    // We need to flip the inset we're transforming since the animation is all done
                    // in reverse, so we apply progress/interpolation in reverse as well.
                    InsetsCompatBuilder.insetBy(
                            startValue,
                            calculateInterpolatedInset(
                                    startValue.left - endValue.left, interpolatedProgress),
                            calculateInterpolatedInset(
                                    startValue.top - endValue.top, interpolatedProgress),
                            calculateInterpolatedInset(
                                    startValue.right - endValue.right, interpolatedProgress),
                            calculateInterpolatedInset(
                                    startValue.bottom - endValue.bottom, interpolatedProgress)));
        }

        InsetsCompatBuilder toDispatch = builder.build();

        // Only this animation's state is reported as running with the new insets.
        WindowInsetsDispatcher.dispatchProgress(
                view, toDispatch, Collections.singletonList(state));
    }

    // Now based on a target, we can interpolate the progress so that we can get a
    // value between the start and end insets.
    private static int calculateInterpolatedInset(int inset, float progress) {
        // Need to reverse progress since we're going backwards through the animation
        return (int) (inset * (1 - progress) + 0.5);
    }
}
