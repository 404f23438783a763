/*
 * Android Observable that can report whether any observer is currently registered.
 */
package unnamed;

import android.database.Observable;

public final class ContentObservable extends Observable {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }
}
