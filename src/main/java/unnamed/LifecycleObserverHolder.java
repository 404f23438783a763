package unnamed;

public final class LifecycleObserverHolder {
    public androidx.lifecycle.Lifecycle.State currentState;
    public StateObserver observer;
    /**
     * While the observer runs, currentState holds the lower of the old and target states.
     * Afterwards it is set to the target.
     */
    public final void handleLifecycleEvent(EventOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        androidx.lifecycle.Lifecycle.State next = event.getTargetState();
        this.currentState = next.compareTo(this.currentState) < 0 ? next : this.currentState;
        this.observer.onStateChanged(owner, event);
        this.currentState = next;
    }
}
