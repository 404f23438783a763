package unnamed;

/**
 * A segment of a buffered channel: the slot cells of SemaphoreSegment, linked to the previous
 * segment, with the channel it belongs to as _channel (null only for the "no segment" marker).
 */
public final class ChannelSegment extends SemaphoreSegment {
    public final AsyncTask _channel;

    public ChannelSegment(long id, ChannelSegment prev, AsyncTask channel, int pointers) {
        super(id, prev, channel, pointers);
        this._channel = channel;
    }
}
