package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Runs before the next frame is drawn: tells the callbacks in the view tree that the inset
 * animation starts within the given bounds, then starts the animator.
 */
public final class InsetsAnimationStarter implements Runnable {
    public final View view;
    public final InsetsAnimation animation;
    public final DayDecorator bounds;
    public final ValueAnimator animator;

    public InsetsAnimationStarter(View view, InsetsAnimation animation, DayDecorator bounds, ValueAnimator animator) {
        this.view = view;
        this.animation = animation;
        this.bounds = bounds;
        this.animator = animator;
    }

    @Override
    public final void run() {
        WindowInsetsDispatcher.dispatchStart(view, bounds);
        animator.start();
    }
}
