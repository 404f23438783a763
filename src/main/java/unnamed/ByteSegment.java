/*
 * Holds bytes in an 8192-byte array, readable from pos up to limit, and links segments into a
 * circular doubly linked list through next and prev. Only segments built by the no-argument
 * constructor own their array and accept writes. sharedCopy hands out non-owning views over the
 * same array and flags the original as shared, which stops writeTo from compacting it.
 */
package unnamed;

public final class ByteSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Set once the array is visible to another segment; a shared sink cannot be compacted to make
     * room.
     */
    public boolean shared;
    public final boolean owner;
    public ByteSegment next;
    public ByteSegment prev;

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was the only member of the
     * circle.
     */
    public final ByteSegment pop() {
        ByteSegment result = this.next == this ? null : this.next;
        ByteSegment segment = this.prev;
        segment.next = this.next;
        segment = this.next;
        segment.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(ByteSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        ByteSegment following = this.next;
        following.prev = segment;
        this.next = segment;
    }

    public final ByteSegment sharedCopy() {
        this.shared = true;
        return new ByteSegment(this.data, this.pos, this.limit, true);
    }

    /**
     * Moves byteCount bytes from this segment's read side to the end of an owning sink, compacting
     * the sink first when its tail lacks room. Example: sink pos 200, limit 8000, 300 bytes: 8300
     * exceeds 8192 but 8100 fits, so the sink becomes 0..7800 and the copy fills it to 8100.
     */
    public final void writeTo(ByteSegment segment, int byteCount) {
        byte[] sinkData = segment.data;
        if (segment.owner) {
            int sinkLimit = segment.limit;
            if (sinkLimit + byteCount > 8192) {
                if (segment.shared) {
                    Failures.illegalArgument();
                    return;
                }
                int sinkPos = segment.pos;
                if ((sinkLimit + byteCount) - sinkPos > 8192) {
                    Failures.illegalArgument();
                    return;
                }

                // Сдвигает непрочитанные байты приёмника в начало массива.
                ArrayUtil.copyRange(sinkData, sinkData, sinkPos, sinkLimit, 2);
                segment.limit -= segment.pos;
                segment.pos = 0;
            }
            sinkData = segment.data;
            int limit = segment.limit;
            int pos = this.pos;
            System.arraycopy(this.data, pos, sinkData, limit, byteCount + pos - pos);
            segment.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        Diagnostics.fail("only owner can write");
    }

    public ByteSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }
}
