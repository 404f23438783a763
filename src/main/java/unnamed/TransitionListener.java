package unnamed;

import androidx.transition.Transition;

/**
 * Receives the life-cycle events of a Transition: start, pause, resume, cancel and end
 * (onTransitionEnd2 is the end event of a reversed run).
 */
public interface TransitionListener extends Transition.TransitionListener {
    void onTransitionStart(Transition transition);

    void onTransitionPause();

    void onTransitionResume();

    void onTransitionCancel(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionEnd2(Transition transition);

    @Override
    default void onTransitionPause(Transition transition) {
        onTransitionPause();
    }

    @Override
    default void onTransitionResume(Transition transition) {
        onTransitionResume();
    }
}
