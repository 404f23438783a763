package unnamed;

/**
 * Inflation hook of a fragment host: fragments found in inflated layouts are added to its
 * manager.
 */
public final class InflaterFactory {
    public final StackHost manager;

    public InflaterFactory(StackHost manager) {
        this.manager = manager;
    }
}
