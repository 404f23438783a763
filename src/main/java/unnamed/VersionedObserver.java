/*
 * Forwards a change to the wrapped observer only when liveData.g differs from the value last seen.
 * lastVersion starts at -1, so the first change passes unless g is -1.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class VersionedObserver implements Observer {
    public final androidx.lifecycle.LiveData liveData;
    public final Observer observer;
    public int lastVersion = -1;

    public VersionedObserver(androidx.lifecycle.LiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        int version = liveData.g;
        if (lastVersion != version) {
            lastVersion = version;
            observer.onChanged(value);
        }
    }
}
