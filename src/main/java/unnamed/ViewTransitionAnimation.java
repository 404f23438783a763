/*
 * Wraps one Animation in an AnimationSet that keeps a departing view drawn until its parent's view
 * transition ends. Each drawn frame calls getTransformation, which raises framePending. run is
 * posted on the parent; it clears the flag and re-posts, and ends the transition once the
 * animation is done or no frame was drawn between two posts.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {

    public final ViewGroup parent;
    public final View view;

    public boolean animationDone;
    public boolean transitionDone;
    public boolean framePending = true;

    public ViewTransitionAnimation(Animation animation, ViewGroup parent, View view) {
        // super(false) keeps the wrapped animation's own interpolator instead of sharing the
        // set's.
        super(false);
        this.parent = parent;
        this.view = view;

        addAnimation(animation);
        parent.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t) {
        framePending = true;

        // After the animation ends, returning true until run has finished the transition keeps the
        // view drawn in between.
        if (animationDone) {
            return !transitionDone;
        } else if (!super.getTransformation(currentTime, t)) {
            animationDone = true;
            ViewTransitions.endAnimation(parent, this);
        }

        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        framePending = true;

        if (animationDone) {
            return !transitionDone;
        } else if (!super.getTransformation(currentTime, outTransformation, scale)) {
            animationDone = true;
            ViewTransitions.endAnimation(parent, this);
        }

        return true;
    }

    // Re-posts itself while frames are still being drawn, then finishes the view transition.
    @Override
    public final void run() {
        if (!animationDone && framePending) {
            framePending = false;
            parent.post(this);
        } else {
            parent.endViewTransition(view);
            transitionDone = true;
        }
    }
}
