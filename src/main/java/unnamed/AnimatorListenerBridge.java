package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Passes a view animation's start, end and cancel on to a ViewAnimationListener, with the
 * animated view.
 */
public final class AnimatorListenerBridge extends AnimatorListenerAdapter {
    public final ViewAnimationListener listener;
    public final View view;

    public AnimatorListenerBridge(ViewAnimationListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.listener.onAnimationStart(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.listener.onAnimationEnd(this.view);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.listener.onAnimationCancel(this.view);
    }
}
