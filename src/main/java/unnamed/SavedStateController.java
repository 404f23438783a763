package unnamed;

import android.os.Bundle;

/**
 * Creates an owner's saved-state registry and restores and saves it at the owner's onCreate and
 * onSaveInstanceState.
 */
public final class SavedStateController {
    public final ActionSource owner;
    public final Object registry;

    public SavedStateController(ActionSource owner) {
        this.owner = owner;
        this.registry = new StateProviderRegistry();
    }

    public final void performRestore(Bundle savedState) {
        ((SavedStateRegistry) this.registry).performRestore(savedState);
    }

    public final void performSave(Bundle outBundle) {
        ((SavedStateRegistry) this.registry).performSave(outBundle);
    }
}
