package unnamed;

/**
 * A contact label: the stored key and the title shown for it.
 */
public final class LabelEntry {
    public final String key;
    public final String title;

    public LabelEntry(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
