package unnamed;

import android.animation.ValueAnimator;

/**
 * Update listener of the fast scroller's show/hide animation (kind 1, the only kind created):
 * the animated fraction becomes the alpha of the vertical thumb and track, and the list is
 * redrawn.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final FastScroller scroller;

    public AnimationUpdateListener(int kind, FastScroller scroller) {
        this.kind = kind;
        this.scroller = scroller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        FastScroller scroller = this.scroller;
        // 0 is fully transparent, 1 fully opaque (alpha 255).
        int alpha = (int) (((Float) animation.getAnimatedValue()).floatValue() * 255.0f);
        scroller.verticalThumbDrawable.setAlpha(alpha);
        scroller.verticalTrackDrawable.setAlpha(alpha);
        if (scroller.recyclerView != null) {
            scroller.recyclerView.invalidate();
        }
    }
}
