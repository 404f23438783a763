package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final TintStateHolder owner;

    public TintAnimationCallback(TintStateHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // At the end, restores the full tint list so the drawable follows state changes again.
        ColorStateList colorStateList = owner.state.tintList;
        if (colorStateList != null) {
            DrawableTintUtils.applyTintList(drawable, colorStateList);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        TintStateHolder holder = owner;
        TintState tintState = holder.state;
        ColorStateList colorStateList = tintState.tintList;
        if (colorStateList != null) {
            // During the animation, only one color applies: the one for the current state, or the
            // default color when no state matches.
            DrawableTintUtils.applyTintColor(drawable, colorStateList.getColorForState(tintState.currentState, colorStateList.getDefaultColor()));
        }
    }
}
