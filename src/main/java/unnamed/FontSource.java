package unnamed;

/**
 * A font family as declared in a font resource: either a list of font files (FontFamilyEntry) or
 * a request to a downloadable-font provider (ProviderSource).
 */
public interface FontSource {
}
