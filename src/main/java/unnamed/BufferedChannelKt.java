package unnamed;

import java.util.Objects;

/**
 * Segment helpers of the buffered channel.
 */
public final class BufferedChannelKt {
    /** Stands for "no segment": id -1, no previous segment and no channel. */
    public static final ChannelSegment NULL_SEGMENT = new ChannelSegment(-1L, null, null, 0);

    private BufferedChannelKt() {
    }

    /** The segment after prev, with the given id, in prev's channel. */
    public static ChannelSegment createSegment(long id, ChannelSegment prev) {
        return new ChannelSegment(id, prev, Objects.requireNonNull(prev._channel), 0);
    }
}
