package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lifecycle registry of one owner: it holds the current state (c) and its observers, and brings
 * every observer to the current state one event at a time (up through ON_CREATE, ON_START,
 * ON_RESUME, down through ON_PAUSE, ON_STOP, ON_DESTROY). Observers must be StateObservers.
 * e(event) moves to the state after event; a(observer) adds an observer.
 */
public class HostLifecycle extends LifecycleListener {
    public final WeakReference owner;
    public Lifecycle.State c = Lifecycle.State.INITIALIZED;
    private final LinkedHashMap observers = new LinkedHashMap();

    public HostLifecycle(EventOwner owner) {
        this.owner = new WeakReference(owner);
    }

    /** Handles a lifecycle event: moves to the state the event leads to. */
    public final void e(Lifecycle.Event event) {
        moveTo(event.getTargetState());
    }

    /** Adds an observer; it is brought up to the current state at once. */
    public final void a(ObservedTarget target) {
        onAttach(target);
    }

    @Override
    public void onAttach(ObservedTarget target) {
        if (observers.containsKey(target)) {
            return;
        }
        LifecycleObserverHolder holder = new LifecycleObserverHolder();
        holder.currentState = c == Lifecycle.State.DESTROYED ? Lifecycle.State.DESTROYED : Lifecycle.State.INITIALIZED;
        holder.observer = (StateObserver) target;
        observers.put(target, holder);
        sync(holder);
    }

    @Override
    public void onDetach(ObservedTarget target) {
        observers.remove(target);
    }

    private void moveTo(Lifecycle.State state) {
        if (c == state) {
            return;
        }
        c = state;
        // A copy, so observers may add or remove observers while being told.
        for (Object holder : new ArrayList(observers.values())) {
            if (observers.containsValue(holder)) {
                sync((LifecycleObserverHolder) holder);
            }
        }
        if (state == Lifecycle.State.DESTROYED) {
            observers.clear();
        }
    }

    private void sync(LifecycleObserverHolder holder) {
        EventOwner lifecycleOwner = (EventOwner) owner.get();
        // The owner is gone: nothing is delivered any more.
        if (lifecycleOwner == null) {
            return;
        }
        while (holder.currentState.compareTo(c) < 0) {
            holder.handleLifecycleEvent(lifecycleOwner, Lifecycle.Event.upFrom(holder.currentState));
        }
        while (holder.currentState.compareTo(c) > 0) {
            holder.handleLifecycleEvent(lifecycleOwner, Lifecycle.Event.downFrom(holder.currentState));
        }
    }
}
