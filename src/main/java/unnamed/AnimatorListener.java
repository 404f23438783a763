/*
 * Forwards ValueAnimator frames to one of two targets. It either fades a FadeOverlay's fadeView by
 * the animated value, or invalidates the parent of the view held by a ValueHolder so that the
 * parent redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * One listener class serves two targets; kind picks the branch, with 0 for a FadeOverlay and 1 for
 * a ValueHolder.
 */
public final class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorListener(FadeOverlay dialog) {
        this.kind = 0;
        this.target = dialog;
    }

    /**
     * The view argument is not stored; the update reaches the view through owner.value instead.
     */
    public AnimatorListener(ValueHolder owner, View view) {
        this.kind = 1;
        this.target = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FadeOverlay dialog = (FadeOverlay) obj;
                // Expects a Float animated value, such as one from ValueAnimator.ofFloat, and uses
                // it directly as the alpha.
                float animatedValue = (float) ((Float) animation.getAnimatedValue()).floatValue();
                dialog.fadeView.setAlpha(animatedValue);
                return;
            default:
                ValueHolder owner = (ValueHolder) obj;
                ((View) ((ViewContainer) owner.value).view.getParent()).invalidate();
                return;
        }
    }
}
