package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * Saves the state of an owner's saved-state handles, which live in a LinkedStore kept in the
 * owner's SessionState. performRestore takes the restored part once, when the owner is created.
 */
public final class SavedStateHandlesProvider implements SavedStateProvider {
    public static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider";
    public static final String STORE_KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

    public final SavedStateRegistry registry;
    public final SavedStateOwner owner;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateHandlesProvider(SavedStateRegistry registry, SavedStateOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    /** The owner's LinkedStore, created (replacing whatever held its key) on first use. */
    public final LinkedStore store() {
        SessionState state = this.owner.getSessionState();
        Object entry = state.map.get(STORE_KEY);
        if (entry instanceof LinkedStore) {
            return (LinkedStore) entry;
        }
        LinkedStore store = new LinkedStore();
        Object old = state.map.put(STORE_KEY, store);
        if (old instanceof StoreEntry) {
            ((StoreEntry) old).clear();
        }
        return store;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        if (this.restoredState != null) {
            bundle.putAll(this.restoredState);
        }
        for (Object item : store().entries.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (entry.getValue() instanceof SavedStateProvider) {
                Bundle saved = ((SavedStateProvider) entry.getValue()).saveState();
                if (saved != null && !saved.isEmpty()) {
                    bundle.putBundle(String.valueOf(entry.getKey()), saved);
                }
            }
        }
        this.restored = false;
        return bundle;
    }

    public final void performRestore() {
        if (!this.restored) {
            this.restoredState = this.registry.consumeRestoredStateForKey(KEY);
            this.restored = true;
            store();
        }
    }
}
