package unnamed;

/**
 * The emoji configuration found for the system's emoji font provider: the loader that fetches the
 * provider's font and reads its metadata.
 */
public final class EmojiFontConfig {
    public final FontRequestLoader metadataLoader;

    public EmojiFontConfig(FontRequestLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
