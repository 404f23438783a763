/*
 * Observer wrapper whose shouldBeActive always returns true, so the wrapped observer counts as
 * active at all times.
 */
package unnamed;

public final class AlwaysActiveScope extends ObserverWrapper {
    public AlwaysActiveScope(androidx.lifecycle.LiveData owner, Observer observer) {
        super(owner, observer);
    }

    @Override
    public final boolean shouldBeActive() {
        return true;
    }
}
