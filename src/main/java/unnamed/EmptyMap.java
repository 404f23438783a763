package unnamed;

/**
 * The shared empty map; INSTANCE is EmptyMaps.INSTANCE.
 */
public final class EmptyMap {
    public static final EmptyMaps INSTANCE = EmptyMaps.INSTANCE;

    private EmptyMap() {
    }
}
