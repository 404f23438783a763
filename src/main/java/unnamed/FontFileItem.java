package unnamed;

/**
 * A &lt;font&gt; element read from a font-family resource (see FontFileEntry).
 */
public final class FontFileItem extends FontFileEntry {
    public FontFileItem(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
        super(fileName, weight, italic, variationSettings, ttcIndex, resourceId);
    }
}
