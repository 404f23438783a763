package unnamed;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Fallback interpolators, used when the theme defines no motion easing of its own.
 */
public abstract class MotionCurves {
    public static final TimeInterpolator LINEAR = AnimationUtils.LINEAR_INTERPOLATOR;
    public static final TimeInterpolator EMPHASIZED_FALLBACK = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
}
