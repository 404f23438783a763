package unnamed;

/**
 * Receives the life-cycle events of a Transition: start, pause, resume, cancel and end
 * (onTransitionEnd2 is the end event of a reversed run).
 */
public interface TransitionListener {
    void onTransitionStart(Transition transition);

    void onTransitionPause();

    void onTransitionResume();

    void onTransitionCancel(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionEnd2(Transition transition);
}
