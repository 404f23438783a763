/*
 * defaultBuffer is read once at class initialization through Downloader.readLongProperty, with
 * default 64 and bounds 1 to 2147483646.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults instance = new ChannelDefaults();
    public static final int defaultBuffer;

    static {
        defaultBuffer = (int) Downloader.readLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
    }
}
