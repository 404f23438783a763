package unnamed;

/**
 * A fragment that can be the primary navigation of a stack; its own child stack is popped
 * first on back navigation.
 */
public interface HostState {
    StackHost getChildHost();
}
