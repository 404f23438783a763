package unnamed;

import androidx.transition.Transition;

/**
 * A TransitionListener that ignores every event; subclasses override the ones they need.
 */
public abstract class TransitionListener2 implements TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionEnd2(Transition transition) {
    }
}
