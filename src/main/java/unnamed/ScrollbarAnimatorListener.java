package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a scrollbar fade: after a fade-out the scrollbar is hidden (animation state 0, state 0),
 * after a fade-in it stays shown (animation state 2) and is redrawn. A cancelled fade changes
 * nothing, since the animation that replaced it finishes the job.
 */
public final class ScrollbarAnimatorListener extends AnimatorListenerAdapter {
    public final FastScroller scroller;
    public boolean canceled;

    public ScrollbarAnimatorListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.canceled) {
            this.canceled = false;
            return;
        }
        FastScroller fastScroller = this.scroller;
        if (((Float) fastScroller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
            fastScroller.animationState = 0;
            fastScroller.setState(0);
        } else {
            fastScroller.animationState = 2;
            if (fastScroller.recyclerView != null) {
                fastScroller.recyclerView.invalidate();
            }
        }
    }
}
