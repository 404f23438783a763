/*
 * Applies each frame of a float ValueAnimator to an EndIconBase's icon view, either as opacity or
 * as uniform scale.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final  int kind;

    public final  EndIconBase target;

    public  AlphaScaleUpdater(EndIconBase delegate, int type) {
        this.kind = type;
        this.target = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 sets alpha; any other kind gives scaleX and scaleY the same value. The animated
        // value must be a Float, or the cast fails.
        switch (kind) {
            case 0:
                float animatedValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                target.iconView.setAlpha(animatedValue);
                break;
            default:
                float animatedValue2 = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                target.iconView.setScaleX(animatedValue2);
                target.iconView.setScaleY(animatedValue2);
                break;
        }
    }
}
