package unnamed;

/**
 * Bytes in memory as a circular list of ByteSegments, oldest first: what a Sink writes from and a
 * Source reads into. head is null while the buffer is empty.
 */
public final class Buffer {
    public ByteSegment head;
    /** Number of bytes held. */
    public long size;
}
