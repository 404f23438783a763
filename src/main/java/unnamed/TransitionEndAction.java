package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Run when a view's exit animation has ended (DispatchRunnable kind 6): the container lets go of
 * the view it kept drawing during the transition, then the animation is reported complete.
 */
public final class TransitionEndAction {
    /** An animation whose end is reported. */
    public interface Completion {
        void complete();
    }

    public final ViewGroup container;
    public final View view;
    public final Completion animationInfo;

    public TransitionEndAction(ViewGroup container, View view, Completion animationInfo) {
        this.container = container;
        this.view = view;
        this.animationInfo = animationInfo;
    }
}
