package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener of one removal fade started by DispatchRunnable kind 14: it reports the start, and at
 * the end restores the view's alpha, detaches itself, reports the removal finished and drops the
 * holder from the running removals.
 */
public final class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final SlideItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemoveAnimationListener(SlideItemAnimator animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator a) {
        animator.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        // The view may be reused for another item, so it must not stay transparent.
        view.setAlpha(1.0f);
        animator.dispatchRemoveFinished(holder);
        animator.removeAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }
}
