/*
 * Runs the label switch on a LabelHost between an outgoing and an incoming TextView, either of
 * which may be null. At the start, the incoming view becomes visible but fully transparent. At the
 * end, the host records nextState and drops its activeAnimator reference. The outgoing view is
 * hidden, and the incoming view is reset to full opacity with no vertical offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final TextView $hideView;
    public final TextView $showView;
    public final int $direction;
    public final LabelHost this$0;
    public final int $nextState;

    public TextSwitchAnimatorListener(LabelHost this$0, int nextState, TextView hideView, int direction, TextView showView) {
        super();
        this.this$0 = this$0;
        this.$nextState = nextState;
        this.$hideView = hideView;
        this.$direction = direction;
        this.$showView = showView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.$showView != null) {
            this.$showView.setVisibility(View.VISIBLE);
            this.$showView.setAlpha(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing activeAnimator tells the host that no switch is running any more.
        this.this$0.shownState = this.$nextState;
        this.this$0.activeAnimator = null;
        if (this.$hideView != null) {
            this.$hideView.setVisibility(View.INVISIBLE);
            // Direction 1 also clears the host's caption text, but only when there is an outgoing
            // view.
            if (this.$direction == 1 && this.this$0.captionView != null) {
                this.this$0.captionView.setText((CharSequence) null);
            }
        }
        if (this.$showView != null) {
            this.$showView.setTranslationY(0.0f);
            this.$showView.setAlpha(1.0f);
        }
    }
}
