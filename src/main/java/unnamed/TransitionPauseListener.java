/*
 * Listens to both a transition and its animator for one view. On animation start it gives an
 * overlapping view a hardware layer and removes the layer at the end only if it added one. Pause
 * stores the view's alpha in a view tag and resume clears it. Cancel and a non-reverse end set
 * alpha back to 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

import com.fennerex.offline.R;

/** Uses a hardware layer for overlapping views while animating and saves the view's alpha while the transition is paused. */
public final class TransitionPauseListener extends AnimatorListenerAdapter implements TransitionListener {
    public boolean layerChanged = false;
    public final View view;

    public TransitionPauseListener(View view) {
        this.view = view;
    }

    @Override
    public final void onTransitionStart(Transition transition) {}

    @Override
    public final void onTransitionPause() {
        float alpha = 0.0f;
        View view = this.view;
        int visibility = view.getVisibility();
        // Visibility 0 is View.VISIBLE; views that are not visible record alpha 0.
        boolean shown = visibility == 0;
        if (shown) {
            alpha = ViewTransformUtils.impl.getViewAlpha(view);
        }
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(alpha));
    }

    @Override
    public final void onTransitionResume() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {}

    @Override
    public final void onTransitionEnd(Transition transition) {}

    @Override
    public final void onTransitionEnd2(Transition transition) {}

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewTransformUtils.impl.setViewAlpha(this.view, 1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        boolean changed = this.layerChanged;
        View view = this.view;
        if (changed) {
            view.setLayerType(0, null);
        }
        // A reversed end leaves alpha as the animation left it.
        if (!isReverse) {
            ViewCompatImpl utils = ViewTransformUtils.impl;
            utils.setViewAlpha(view, 1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        boolean overlapping = view.hasOverlappingRendering();
        // Layer type 0 is none and 2 is hardware. A view that already has a layer keeps it, and
        // layerChanged stays false, so onAnimationEnd leaves that layer alone.
        if (overlapping && view.getLayerType() == 0) {
            this.layerChanged = true;
            view.setLayerType(2, null);
        }
    }
}
