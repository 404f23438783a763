package unnamed;

/**
 * The shared empty list, under the names its readers use; both are EmptyList.INSTANCE.
 */
public final class EmptyLists {
    public static final EmptyList INSTANCE = EmptyList.INSTANCE;
    public static final EmptyList EMPTY = EmptyList.INSTANCE;

    private EmptyLists() {
    }
}
