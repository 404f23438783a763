package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Restores the saved-state handles when their owner is created, then stops observing.
 */
public final class SavedStateHandleAttacher implements StateObserver {
    public final SavedStateHandlesProvider provider;

    public SavedStateHandleAttacher(SavedStateHandlesProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onStateChanged(EventOwner owner, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw new IllegalStateException("Next event must be ON_CREATE, it was " + event);
        }
        Object lifecycle = owner.getLifecycle();
        if (lifecycle instanceof LifecycleListener) {
            ((LifecycleListener) lifecycle).onDetach(this);
        }
        this.provider.performRestore();
    }
}
