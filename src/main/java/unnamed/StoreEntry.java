package unnamed;

/**
 * An object kept in a SessionState across configuration changes. clear is called once when it
 * is dropped from the store, and runs onCleared for the subclass's own clean-up.
 */
public abstract class StoreEntry {
    public boolean cleared;

    public final void clear() {
        this.cleared = true;
        onCleared();
    }

    protected void onCleared() {
    }
}
