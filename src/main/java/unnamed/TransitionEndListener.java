/*
 * When a transition ends, removes it from the list of running transitions kept for the holder's
 * scene root and then unregisters itself. After that the listener gets no further callbacks, and
 * the list holds only transitions still running.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class TransitionEndListener extends TransitionListener2 {
    public final TransitionStarter holder;
    public final RunningTransitionMap runningTransitions;

    public TransitionEndListener(TransitionStarter transitionStarter, RunningTransitionMap filteredTransitions) {
        this.holder = transitionStarter;
        this.runningTransitions = filteredTransitions;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        ViewGroup sceneRoot = this.holder.sceneRoot;
        ((ArrayList) this.runningTransitions.getOrDefault(sceneRoot, null)).remove(transition);
        transition.removeListener(this);
    }
}
