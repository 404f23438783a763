package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

/**
 * Saved state of one owner, in parts: each component registers a provider under its own key. On
 * save every provider's Bundle goes under its key, together with restored parts nobody has taken
 * yet; after a restore each component takes its part once with consumeRestoredStateForKey.
 */
public class SavedStateRegistry implements ActionDescriptor {
    public static final String SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final SafeIterableMap components = new SafeIterableMap();
    public Bundle restoredState;
    public boolean isRestored;

    /** Adds a provider; a key can be registered only once. */
    public final void registerProvider(String key, SavedStateProvider provider) {
        if (this.components.findEntry(key) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        MapEntryNode entry = new MapEntryNode(key, provider);
        MapEntryNode last = this.components.tail;
        if (last == null) {
            this.components.head = entry;
        } else {
            last.next = entry;
            entry.prev = last;
        }
        this.components.tail = entry;
        this.components.size++;
    }

    /** The restored part saved under key, handed out once; null when there is none. */
    public final Bundle consumeRestoredStateForKey(String key) {
        if (!this.isRestored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        }
        Bundle restored = this.restoredState;
        if (restored == null) {
            return null;
        }
        Bundle part = restored.getBundle(key);
        restored.remove(key);
        if (restored.isEmpty()) {
            this.restoredState = null;
        }
        return part;
    }

    public final void performRestore(Bundle savedState) {
        if (this.isRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        this.restoredState = savedState != null ? savedState.getBundle(SAVED_COMPONENTS_KEY) : null;
        this.isRestored = true;
    }

    public final void performSave(Bundle outBundle) {
        Bundle parts = new Bundle();
        if (this.restoredState != null) {
            parts.putAll(this.restoredState);
        }
        Iterator iterator = this.components.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            parts.putBundle((String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
        }
        if (!parts.isEmpty()) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, parts);
        }
    }
}
