package unnamed;

public abstract class ObserverWrapper {
    public boolean active;
    public final androidx.lifecycle.LiveData liveData;
    public final Observer observer;
    public int version;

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
            androidx.lifecycle.LiveData liveData = this.liveData;
            int previousCount = liveData.c;
            int delta = newActive ? 1 : -1;
            liveData.c = previousCount + delta;
            // d guards against re-entry. A nested call only changes c, and this loop then fires e
            // or f for each crossing. For example, 0 to 1 calls e, and if a callback drops the
            // count back to 0, the next pass calls f.
            if (!liveData.d) {
                liveData.d = true;
                try {
                    while (true) {
                        int currentCount = liveData.c;
                        if (previousCount == currentCount) {
                            break;
                        }
                        boolean becameInactive = previousCount > 0 && currentCount == 0;
                        boolean becameActive = previousCount == 0 && currentCount > 0;
                        if (becameActive) {
                            liveData.e();
                        } else if (becameInactive) {
                            liveData.f();
                        }
                        previousCount = currentCount;
                    }
                } finally {
                    liveData.d = false;
                }
            }
            // Once active, asks the owner to dispatch to this observer.
            if (this.active) {
                liveData.c(this);
            }
        }
    }

    public void onActive() {
    }

    public abstract boolean shouldBeActive();
}
