package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends an insets animation: when its animator ends, the progress is set to the end and every
 * callback view under view is put back in place.
 */
public final class InsetsAnimationEndListener extends AnimatorListenerAdapter {
    public final InsetsAnimation animation;
    public final View view;

    public InsetsAnimationEndListener(InsetsAnimation animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.animation.interpolated.setProgress(1.0f);
        WindowInsetsDispatcher.resetTranslation(this.view);
    }
}
