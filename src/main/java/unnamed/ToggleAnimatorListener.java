/*
 * Animator listener that toggles the owner's host visibility, with kind choosing which callback
 * acts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToggleAnimatorListener extends AnimatorListenerAdapter {
    // 0 shows the host when the animation starts, 1 hides it when the animation ends
    public final int kind;
    public final ClearTextEndIconDelegate owner;

    public ToggleAnimatorListener(ClearTextEndIconDelegate clearTextEndIconDelegate, int kind) {
        this.kind = kind;
        this.owner = clearTextEndIconDelegate;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                this.owner.host.setShown(true);
                return;
            // Any other kind falls back to the adapter's empty default, so a kind 1 listener does
            // nothing at start.
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 1:
                this.owner.host.setShown(false);
                return;
            // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled
            // animation still hides the host for kind 1.
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }
}
