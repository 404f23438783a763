package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A segment of a lock-free segment list: a node with an id and a fixed number of slots. The
 * counter packs the number of cleaned slots (low 16 bits) and the number of pointers that still
 * reference the segment (high bits). A segment whose slots are all cleaned and which nothing points
 * to counts as removed, unless it is the tail.
 */
public abstract class NodeValue extends ListNode {
    public static final int POINTERS_SHIFT = 16;

    public final long id;
    public final AtomicInteger cleanedAndPointers;

    public NodeValue(long id, NodeValue prev, int pointers) {
        super(prev);
        this.id = id;
        this.cleanedAndPointers = new AtomicInteger(pointers << POINTERS_SHIFT);
    }

    public abstract int getNumberOfSlots();

    public abstract void onCancellation(int index, CoroutineContext context);

    @Override
    public boolean isRemoved() {
        // getNext() is null for the tail, which is never removed.
        return this.cleanedAndPointers.get() == getNumberOfSlots() && getNext() != null;
    }

    /**
     * Called once per slot when its cell is cleaned. The last one unlinks the segment.
     */
    public final void onSlotCleaned() {
        if (this.cleanedAndPointers.incrementAndGet() == getNumberOfSlots()) {
            remove();
        }
    }
}
