package unnamed;

/**
 * The shared empty map; INSTANCE is EmptyMaps.INSTANCE.
 */
public final class EmptyMapping {
    public static final EmptyMaps INSTANCE = EmptyMaps.INSTANCE;

    private EmptyMapping() {
    }
}
