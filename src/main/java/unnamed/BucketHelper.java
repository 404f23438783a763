package unnamed;

/**
 * Bit set over child positions that marks the hidden children, 64 positions per node with further
 * positions in the next node. Removing a position shifts every later position down by one, as
 * the children after a removed child move up one index.
 */
public final class BucketHelper {
    public long data;
    public BucketHelper next;

    /** Whether the child at index is marked hidden. */
    public final boolean isHidden(int index) {
        if (index >= 64) {
            return this.next != null && this.next.isHidden(index - 64);
        }
        return (this.data & (1L << index)) != 0;
    }

    /**
     * Drops the position at index, moving every later position down by one; returns whether it
     * was marked.
     */
    public final boolean removeBucket(int index) {
        if (index >= 64) {
            return this.next != null && this.next.removeBucket(index - 64);
        }
        long mask = 1L << index;
        boolean wasHidden = (this.data & mask) != 0;
        long below = mask - 1;
        // Bits under index stay; the ones above it (index cleared) move down one place.
        this.data = (this.data & below) | ((this.data & ~below & ~mask) >>> 1);
        if (this.next != null) {
            // The first position of the next node becomes this node's last one.
            if (this.next.isHidden(0)) {
                this.data |= 1L << 63;
            }
            this.next.removeBucket(0);
        }
        return wasHidden;
    }
}
