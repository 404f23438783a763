package unnamed;

/**
 * A font family of bundled font files, as the typeface loader takes it (see FontFamilyEntry).
 */
public class FamilySource extends FontFamilyEntry {
    public FamilySource(FontFileEntry[] entries) {
        super(entries);
    }
}
