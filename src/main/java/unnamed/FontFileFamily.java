package unnamed;

/**
 * A font family read from a font-family resource whose &lt;font&gt; elements name bundled files.
 */
public final class FontFileFamily extends FamilySource {
    public FontFileFamily(FontFileItem[] entries) {
        super(entries);
    }
}
