package unnamed;

public final class VersionedObserver implements g80 {
    public final androidx.lifecycle.LiveData liveData;
    public final g80 observer;
    public int lastVersion = -1;

    public VersionedObserver(androidx.lifecycle.LiveData liveData, g80 observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    /**
     * A value is forwarded only when liveData.g differs from the last version seen.
     */
    @Override
    public final void onChanged(Object value) {
        int version = liveData.g;
        if (lastVersion != version) {
            lastVersion = version;
            observer.onChanged(value);
        }
    }
}
