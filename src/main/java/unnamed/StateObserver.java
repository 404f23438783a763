package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * A lifecycle observer that is told of every lifecycle event of its owner.
 */
public interface StateObserver extends ObservedTarget {
    void onStateChanged(EventOwner owner, Lifecycle.Event event);
}
