package unnamed;

/**
 * A font family made of font files bundled with the app.
 */
public class FontFamilyEntry implements FontSource {
    public final FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
