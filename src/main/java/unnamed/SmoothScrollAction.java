package unnamed;

import android.view.animation.Interpolator;

/**
 * The next step of a smooth scroll: distance, duration in milliseconds and curve. changed says
 * whether a step was set at all.
 */
public final class SmoothScrollAction {
    public int dx;
    public int dy;
    public int time;
    public Interpolator interpolator;
    public boolean changed;
}
