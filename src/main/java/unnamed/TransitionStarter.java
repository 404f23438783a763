/*
 * Starts one pending transition on its scene root, acting as a pre-draw and detach listener. On
 * pre-draw it unregisters itself and claims the root from the pending set. It records the
 * transition as running for that root, pauses the ones already running, and captures values. It
 * then pairs start and end values and cancels or drops conflicting animators in the same window
 * before running its own. A detach first unregisters, drops the pending entry, pauses the root's
 * running transitions and clears captured values.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Objects;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    /**
     * Both fields must be set before the listener is registered; neither method checks them for
     * null.
     */
    public Transition transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        final Transition transition = this.transition;
        final ViewGroup sceneRoot = this.sceneRoot;

        // Unregistering first means this work runs at most once per registration, even though
        // frames keep drawing.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);

        // A failed removal means the root was not pending, for example after a detach, so nothing
        // starts and the frame draws normally.
        if (!TransitionUtils.pendingSceneRoots.remove(sceneRoot)) {
            return true;
        }

        final RunningTransitionMap runningTransitions = TransitionUtils.getRunningTransitions();
        ArrayList<Transition> currentTransitions = (ArrayList) runningTransitions.getOrDefault(sceneRoot, (Object) null);
        ArrayList<Transition> previousRunningTransitions = null;

        // A root seen for the first time gets a new list in the map. An existing non-empty list is
        // copied before the add, so only transitions that were already running get paused.
        if (currentTransitions == null) {
            currentTransitions = new ArrayList<>();
            runningTransitions.put(sceneRoot, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            previousRunningTransitions = new ArrayList<>(currentTransitions);
        }

        currentTransitions.add(transition);
        transition.addListener(new TransitionEndListener(this, runningTransitions));
        transition.captureValues(sceneRoot, false);
        if (previousRunningTransitions != null) {
            for (Object anim : previousRunningTransitions) {
                ((Transition) anim).pause(sceneRoot);
            }
        }

        // Başlangıç ve bitiş değerleri matchOrder sırasıyla eşleştirilir.
        transition.startValuesList = new ArrayList<>();
        // The two lists grow in step: entry k of startValuesList and entry k of endValuesList form
        // one pair, and null marks a side with no match.
        transition.endValuesList = new ArrayList<>();
        ValuesMaps startValues = transition.startValues;
        ValuesMaps endValues = transition.endValues;
        // unmatchedStart and unmatchedEnd hold entries not yet paired; every successful match
        // below removes from both, so later rules and the leftover pass see only the rest.
        BaseArrayMap unmatchedStart = new ArrayMapImpl((ArrayMapImpl) startValues.viewValues);
        BaseArrayMap unmatchedEnd = new ArrayMapImpl((ArrayMapImpl) endValues.viewValues);
        // Entries 1 to 4 select matching by view instance, name, id and item id; other values do
        // nothing. An order of {2, 1} pairs by name first, then pairs the remaining views by
        // instance.
        for (int i = 0; i < transition.matchOrder.length; i++) {
            int match = transition.matchOrder[i];
            if (match == 1) {
                // aynı view örneği
                for (int j = unmatchedStart.count - 1; j >= 0; j--) {
                    View view = (View) unmatchedStart.keyAt(j);
                    if (view != null && transition.isValidTarget(view)) {
                        ViewValues end = (ViewValues) unmatchedEnd.remove(view);
                        if (end != null && transition.isValidTarget(end.view)) {
                            ViewValues start = (ViewValues) unmatchedStart.removeAt(j);
                            transition.startValuesList.add(start);
                            transition.endValuesList.add(end);
                        }
                    }
                }
            } else if (match == 2) {
                // isim
                BaseArrayMap startNames = (ArrayMapImpl) startValues.nameValues;
                BaseArrayMap endNames = (ArrayMapImpl) endValues.nameValues;
                // Only the unmatched maps change inside this loop, so the name map's count read
                // once stays valid.
                int count = startNames.count;
                for (int j = 0; j < count; j++) {
                    View view = (View) startNames.valueAt(j);
                    if (view != null && transition.isValidTarget(view)) {
                        View endView = (View) endNames.getOrDefault(startNames.keyAt(j), null);
                        if (endView != null && transition.isValidTarget(endView)) {
                            ViewValues start = (ViewValues) unmatchedStart.getOrDefault(view, null);
                            ViewValues end = (ViewValues) unmatchedEnd.getOrDefault(endView, null);
                            // Both sides must still be unmatched, so a view already paired by an
                            // earlier rule is never paired twice.
                            if (start != null && end != null) {
                                transition.startValuesList.add(start);
                                transition.endValuesList.add(end);
                                unmatchedStart.remove(view);
                                unmatchedEnd.remove(endView);
                            }
                        }
                    }
                }
            } else if (match == 3) {
                // id
                SparseArray startIds = (SparseArray) startValues.idValues;
                SparseArray endIds = (SparseArray) endValues.idValues;
                int size = startIds.size();
                for (int j = 0; j < size; j++) {
                    View view = (View) startIds.valueAt(j);
                    if (view != null && transition.isValidTarget(view)) {
                        View endView = (View) endIds.get(startIds.keyAt(j));
                        if (endView != null && transition.isValidTarget(endView)) {
                            ViewValues start = (ViewValues) unmatchedStart.getOrDefault(view, null);
                            ViewValues end = (ViewValues) unmatchedEnd.getOrDefault(endView, null);
                            if (start != null && end != null) {
                                transition.startValuesList.add(start);
                                transition.endValuesList.add(end);
                                unmatchedStart.remove(view);
                                unmatchedEnd.remove(endView);
                            }
                        }
                    }
                }
            } else if (match == 4) {
                // item id
                LongArrayMap startItems = (LongArrayMap) startValues.itemIdValues;
                LongArrayMap endItems = (LongArrayMap) endValues.itemIdValues;
                int size = startItems.size();
                for (int j = 0; j < size; j++) {
                    View view = (View) startItems.valueAt(j);
                    if (view != null && transition.isValidTarget(view)) {
                        // Pending deletions are compacted before the raw keys array is read, so
                        // keys[j] belongs to the same entry as valueAt(j).
                        if (startItems.garbage) {
                            startItems.gc();
                        }
                        View endView = (View) endItems.get(startItems.keys[j]);
                        if (endView != null && transition.isValidTarget(endView)) {
                            ViewValues start = (ViewValues) unmatchedStart.getOrDefault(view, null);
                            ViewValues end = (ViewValues) unmatchedEnd.getOrDefault(endView, null);
                            if (start != null && end != null) {
                                transition.startValuesList.add(start);
                                transition.endValuesList.add(end);
                                unmatchedStart.remove(view);
                                unmatchedEnd.remove(endView);
                            }
                        }
                    }
                }
            }
        }
        // Leftover starts get a null end and leftover ends a null start, if their view is a valid
        // target; a view removed from the layout yields (start, null).
        for (int j = 0; j < unmatchedStart.count; j++) {
            ViewValues start = (ViewValues) unmatchedStart.valueAt(j);
            if (transition.isValidTarget(start.view)) {
                transition.startValuesList.add(start);
                transition.endValuesList.add(null);
            }
        }
        for (int j = 0; j < unmatchedEnd.count; j++) {
            ViewValues end = (ViewValues) unmatchedEnd.valueAt(j);
            if (transition.isValidTarget(end.view)) {
                transition.endValuesList.add(end);
                transition.startValuesList.add(null);
            }
        }

        // Aynı pencerede hâlâ çalışan ve artık gerekmeyen animatörler durdurulur.
        BaseArrayMap runningAnimators = Transition.getRunningAnimators();
        int count = runningAnimators.count;
        WindowId windowId = sceneRoot.getWindowId();
        // Runs backwards because remove can shrink the map during the loop.
        for (int j = count - 1; j >= 0; j--) {
            Animator animator = (Animator) runningAnimators.keyAt(j);
            if (animator != null) {
                RunningAnimatorInfo info = (RunningAnimatorInfo) runningAnimators.getOrDefault(animator, null);
                if (info != null) {
                    Transition animTransition = info.transition;
                    View view = info.view;
                    // Only animators whose recorded window matches the scene root's window are
                    // checked.
                    if (view != null && windowId.equals(info.windowId)) {
                        ViewValues oldValues = info.values;
                        ViewValues start = transition.getTransitionValues(view, true);
                        ViewValues end = transition.getMatchedTransitionValues(view, true);
                        // With no transition values for the view, the plain end value map is used
                        // as the new end.
                        if (start == null && end == null) {
                            end = (ViewValues) ((ArrayMapImpl) transition.endValues.viewValues).getOrDefault(view, null);
                        }
                        // An animator is touched only when this transition has values for its view
                        // and the old transition reports a change from its last values. One that
                        // has not started is dropped from the map; a started or running one is
                        // cancelled.
                        if ((start != null || end != null) && animTransition.isTransitionRequired(oldValues, end)) {
                            Objects.requireNonNull(animTransition.getRootTransition());
                            if (!animator.isRunning() && !animator.isStarted()) {
                                runningAnimators.remove(animator);
                            } else {
                                animator.cancel();
                            }
                        }
                    }
                }
            }
        }
        // Receives both the full value maps and the paired lists built above; runAnimators then
        // starts whatever was created.
        transition.createAnimators(sceneRoot, transition.startValues, transition.endValues,
                transition.startValuesList, transition.endValuesList);
        transition.runAnimators();

        // Returning true lets the pending frame draw.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        View sceneRoot = this.sceneRoot;
        // Same unregistering as in onPreDraw; removing the root from the pending set makes a later
        // onPreDraw skip the start.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        TransitionUtils.pendingSceneRoots.remove(sceneRoot);

        final ArrayList<Transition> currentTransitions = (ArrayList) TransitionUtils.getRunningTransitions()
                .getOrDefault(sceneRoot, (Object) null);
        // Transitions already running on this root are paused, not ended.
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (Object transitionToEnd : currentTransitions) {
                ((Transition) transitionToEnd).pause(sceneRoot);
            }
        }

        // Captured values are cleared because this transition will not start from this listener.
        transition.clearValues(true);
    }
}
