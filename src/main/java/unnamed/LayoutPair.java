package unnamed;

/**
 * An overlay entry's key paired with the layout computed for it.
 */
public class LayoutPair {
    public final String key;
    public final ItemLayoutInfo layout;

    public LayoutPair(String key, ItemLayoutInfo layout) {
        this.key = key;
        this.layout = layout;
    }
}
