/*
 * Pools spare ByteSegment objects in slots picked by the calling thread's id: recycle pushes an
 * unlinked, unshared segment, and take pops one or builds a new one. A slot is claimed by swapping
 * in emptySegment as a busy marker. It is released by storing the new head, whose limit holds the
 * slot's pooled byte total.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferSegmentPool {
    public static final ByteSegment emptySegment = new ByteSegment(new byte[0], 0, 0, false);
    /**
     * With 4 processors, 2*4-1 = 7 gives 4 slots, and hashMask-1 = 3 then masks the thread id.
     */
    public static final int hashMask = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
    public static final AtomicReference[] pools;

    static {
        AtomicReference[] atomicReferenceArr = new AtomicReference[hashMask];
        for (int i = 0; i < hashMask; i++) {
            atomicReferenceArr[i] = new AtomicReference();
        }
        pools = atomicReferenceArr;
    }

    public static final void recycle(ByteSegment segment) {
        if (segment.next != null || segment.prev != null) {
            DebugTrace.throwIllegalArgument("Failed requirement.");
            return;
        }
        if (segment.shared) {
            return;
        }
        AtomicReference atomicReference = pools[(int) (Thread.currentThread().getId() & (hashMask - 1))];
        ByteSegment segment2 = emptySegment;
        ByteSegment segment3 = (ByteSegment) atomicReference.getAndSet(segment2);
        // Another thread holds this slot, so this segment is not pooled.
        if (segment3 == segment2) {
            return;
        }
        int i = segment3 != null ? segment3.limit : 0;
        // At 8192 per segment the cap allows 8 segments per slot; past it the head is put back and
        // this segment is dropped.
        if (i >= 65536) {
            atomicReference.set(segment3);
            return;
        }
        segment.next = segment3;
        segment.pos = 0;
        segment.limit = i + 8192;
        atomicReference.set(segment);
    }

    public static final ByteSegment take() {
        AtomicReference atomicReference = pools[(int) (Thread.currentThread().getId() & (hashMask - 1))];
        ByteSegment segment = emptySegment;
        ByteSegment segment2 = (ByteSegment) atomicReference.getAndSet(segment);
        // Slot busy: hand out a fresh segment rather than wait.
        if (segment2 == segment) {
            return new ByteSegment();
        }
        if (segment2 == null) {
            atomicReference.set(null);
            return new ByteSegment();
        }
        atomicReference.set(segment2.next);
        segment2.next = null;
        segment2.limit = 0;
        return segment2;
    }
}
