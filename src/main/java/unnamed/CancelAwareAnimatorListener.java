/*
 * Finishes the owner's show/hide animation. A cancelled run is ignored. A completed run either
 * returns the owner to state 0, when the animated value ended at 0, or sets state 2 and redraws
 * its RecyclerView.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelAwareAnimatorListener extends AnimatorListenerAdapter {
  public boolean cancelled;

  public final FastScroller owner;

  public CancelAwareAnimatorListener(final FastScroller owner) {
    this.cancelled = false;
    this.owner = owner;
  }

  public final void onAnimationCancel(final Animator animator) {
    this.cancelled = true;
  }

  public final void onAnimationEnd(final Animator animator) {
    // On cancel, Android calls onAnimationEnd right after onAnimationCancel, so the flag skips
    // that one end and resets itself for the next run.
    if (this.cancelled) {
      this.cancelled = false;
      return;
    }
    final FastScroller owner = this.owner;
    if (((Float)owner.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
      owner.animationState = 0;
      owner.setState(0);
      return;
    }
    owner.animationState = 2;
    owner.recyclerView.invalidate();
  }
}
