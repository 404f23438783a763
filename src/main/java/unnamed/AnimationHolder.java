package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * A fragment transition animation: either a view Animation or an Animator; the other is null.
 */
public final class AnimationHolder {
    public final Animation animation;
    public final Animator animator;

    public AnimationHolder(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }

    public AnimationHolder(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }
}
