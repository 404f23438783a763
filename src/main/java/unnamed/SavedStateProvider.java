package unnamed;

/**
 * A component that puts its state into a Bundle when its owner's state is saved (the library's
 * SavedStateRegistry.SavedStateProvider).
 */
public interface SavedStateProvider extends androidx.savedstate.SavedStateRegistry.SavedStateProvider {
}
