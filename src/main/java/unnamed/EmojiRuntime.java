package unnamed;

/**
 * The process's emoji support once installed: the load state of its metadata (0 loading,
 * 1 loaded, 2 failed) and, when loaded, the metadata itself.
 */
public final class EmojiRuntime {
    public static volatile EmojiRuntime installed;

    public volatile int loadState;
    public volatile MetadataHolder metadataHolder;

    /** The installed instance; it is an error to ask before one is installed. */
    public static EmojiRuntime get() {
        EmojiRuntime runtime = installed;
        if (runtime == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return runtime;
    }

    public int getLoadState() {
        return this.loadState;
    }
}
