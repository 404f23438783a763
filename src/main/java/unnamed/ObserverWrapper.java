package unnamed;

public abstract class ObserverWrapper {
    public boolean active;
    public final androidx.lifecycle.LiveData liveData;
    public final Observer observer;
    public int version;
    /** Hands the served LiveData's values on to observer. */
    public final androidx.lifecycle.Observer forwarder = value -> ObserverWrapper.this.observer.onChanged(value);

    public ObserverWrapper(androidx.lifecycle.LiveData liveData, Observer observer) {
        this.liveData = liveData;
        // Starts at -1, below any non-negative version.
        this.version = -1;
        this.observer = observer;
    }

    // Updates the owner's active count and notifies it when the count moves between zero and non-zero.
    public final void setActive(boolean newActive) {
        if (newActive != this.active) {
            this.active = newActive;
            // The served LiveData keeps the active count itself: observeForever makes an observer
            // active (running onActive when the count leaves zero, then dispatching the current
            // value to it) and removeObserver makes it inactive (onInactive when the count
            // returns to zero). The count, its re-entry guard and dispatchingValue are internal.
            if (newActive) {
                this.liveData.observeForever(this.forwarder);
            } else {
                this.liveData.removeObserver(this.forwarder);
            }
        }
    }

    public void onActive() {
    }

    public abstract boolean shouldBeActive();
}
