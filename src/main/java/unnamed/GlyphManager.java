package unnamed;

/**
 * Process-wide owner of the glyph font; get() returns the one instance, created on first use.
 */
public final class GlyphManager {
    private static volatile GlyphManager instance;

    public static GlyphManager get() {
        GlyphManager manager = instance;
        if (manager == null) {
            synchronized (GlyphManager.class) {
                manager = instance;
                if (manager == null) {
                    instance = manager = new GlyphManager();
                }
            }
        }
        return manager;
    }
}
