package unnamed;

/**
 * Base of the stores the framework itself keeps in a SessionState.
 */
public abstract class StoreBase extends StoreEntry {
}
