package unnamed;

/**
 * One overlay label whose background is sampled: the sample key, the label's layout and how long
 * (ms) a sample of it stays fresh.
 */
public final class LayoutCacheEntry extends LayoutPair {
    public final long timeoutMs;

    public LayoutCacheEntry(String key, ItemLayoutInfo layout, long timeoutMs) {
        super(key, layout);
        this.timeoutMs = timeoutMs;
    }
}
