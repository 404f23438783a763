package unnamed;

/**
 * Owner of a store of view models, such as an activity or a navigation entry.
 */
public interface ViewModelOwner {
    SessionState getStore();
}
