/*
 * Starts a delayed transition on a FrameLayout: start values are captured now, and the rest is
 * left to a TransitionStarter that listens for the next pre-draw and for detach. Running
 * transitions are tracked per thread in a weakly held map, and a root already in pendingSceneRoots
 * is turned away.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import com.fennerex.offline.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionUtils {
    public static final TransitionSet defaultTransition;
    public static final ThreadLocal runningTransitions = new ThreadLocal();
    public static final ArrayList pendingSceneRoots = new ArrayList();

    static {
        // Sequential set: the first visibility transition runs, then bounds changes, then the
        // second visibility transition.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        transitionSet.addTransition(new VisibilityTransition(2));
        transitionSet.addTransition(new ChangeBoundsTransition());
        transitionSet.addTransition(new VisibilityTransition(1));
        defaultTransition = transitionSet;
    }

    public static void beginDelayedTransition(FrameLayout frameLayout, Transition transition) {
        ArrayList arrayList = pendingSceneRoots;
        // A root that is already pending or not yet laid out is ignored, so a second call before
        // the first transition starts does nothing.
        if (arrayList.contains(frameLayout) || !frameLayout.isLaidOut()) {
            return;
        }
        arrayList.add(frameLayout);
        if (transition == null) {
            transition = defaultTransition;
        }
        // Start values are captured on a clone, so neither the shared default nor the caller's
        // transition is the instance started here.
        Transition transitionCopy = transition.clone();
        ArrayList arrayList2 = (ArrayList) getRunningTransitions().getOrDefault(frameLayout, null);
        if (arrayList2 != null && arrayList2.size() > 0) {
            int size = arrayList2.size();
            // Any transitions already running on this root are paused before start values are
            // captured.
            for (int i = 0; i < size; i++) {
                ((Transition) arrayList2.get(i)).pause(frameLayout);
            }
        }
        transitionCopy.captureValues(frameLayout, true);
        // If the root already holds a current-scene tag, the call goes to
        // ThrowHelper.throwClassCast and no listener is added.
        if (frameLayout.getTag(R.id.transition_current_scene) != null) {
            ThrowHelper.throwClassCast();
            return;
        }
        frameLayout.setTag(R.id.transition_current_scene, null);
        TransitionStarter starter = new TransitionStarter();
        starter.transition = transitionCopy;
        starter.sceneRoot = frameLayout;
        frameLayout.addOnAttachStateChangeListener(starter);
        frameLayout.getViewTreeObserver().addOnPreDrawListener(starter);
    }

    public static RunningTransitionMap getRunningTransitions() {
        RunningTransitionMap existing;
        WeakReference weakReference = (WeakReference) runningTransitions.get();
        // The map is held weakly, so it can be collected between calls; when the reference has
        // been cleared, a new empty map is created.
        if (weakReference != null && (existing = (RunningTransitionMap) weakReference.get()) != null) {
            return existing;
        }
        RunningTransitionMap map = new RunningTransitionMap();
        runningTransitions.set(new WeakReference(map));
        return map;
    }
}
