package unnamed;

/**
 * The shared empty set, under the names its readers use; both are EmptySet.INSTANCE.
 */
public final class EmptySets {
    public static final EmptySet INSTANCE = EmptySet.INSTANCE;
    public static final EmptySet EMPTY = EmptySet.INSTANCE;

    private EmptySets() {
    }
}
