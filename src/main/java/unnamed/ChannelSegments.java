package unnamed;

/**
 * Constants of the buffered channel's segments: slots per segment and the markers a slot's state
 * cell can hold.
 */
public final class ChannelSegments {
    /** Slots per segment; the system property kotlinx.coroutines.bufferedChannel.segmentSize may change it. */
    public static final int SEGMENT_SIZE = readSegmentSize();

    public static final Object BUFFERED = new Marker("BUFFERED");
    public static final Object RESUMING_BY_RECEIVER = new Marker("S_RESUMING_BY_RCV");
    public static final Object RESUMING_BY_EXPANSION = new Marker("RESUMING_BY_EB");
    public static final Object DONE_RECEIVING = new Marker("DONE_RCV");
    public static final Object INTERRUPTED_SEND = new Marker("INTERRUPTED_SEND");
    public static final Object INTERRUPTED_RECEIVE = new Marker("INTERRUPTED_RCV");
    public static final Object CLOSED = new Marker("CHANNEL_CLOSED");

    private ChannelSegments() {
    }

    private static int readSegmentSize() {
        try {
            String value = System.getProperty("kotlinx.coroutines.bufferedChannel.segmentSize");
            if (value != null) {
                int size = Integer.parseInt(value);
                if (size >= 1) {
                    return size;
                }
            }
        } catch (SecurityException | NumberFormatException ignored) {
            // the default applies
        }
        return 32;
    }

    /** A state marker, printed as its name. */
    private static final class Marker {
        private final String name;

        Marker(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
