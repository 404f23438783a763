package unnamed;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

/**
 * Interpolator for a shrinking keyboard inset: the material "fast out, linear in" curve, which
 * starts slowly and ends at full speed.
 */
public final class AnimationHelper extends FastOutLinearInInterpolator {
}
