package unnamed;

/**
 * One overlay label whose background is sampled: the sample key, the label's layout and how long
 * (ms) a sample of it stays fresh.
 */
public final class LayoutCacheEntry {
    public final String key;
    public final ItemLayoutInfo layout;
    public final long timeoutMs;

    public LayoutCacheEntry(String key, ItemLayoutInfo layout, long timeoutMs) {
        this.key = key;
        this.layout = layout;
        this.timeoutMs = timeoutMs;
    }
}
