/*
 * A segment of slots backed by one AtomicReferenceArray with twice as many cells as slots. Cell 2i
 * holds slot i's element and cell 2i+1 holds its state. Cancellation moves a waiting slot's state
 * to an interrupted marker by compare-and-set, clears its element, and then reports the cleaned
 * slot. For a receiver, it first asks the owner to expand.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public class SemaphoreSegment extends NodeValue {
    public final AsyncTask owner;
    public final AtomicReferenceArray data;

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, AsyncTask asyncTask, int i) {
        super(j, semaphoreSegment, i);
        this.owner = asyncTask;
        // With N slots there are 2N cells; slot 3 uses cells 6 and 7.
        this.data = new AtomicReferenceArray(ChannelSegments.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getNumberOfSlots() {
        return ChannelSegments.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int i, CoroutineContext coroutineContext) {
        int size = ChannelSegments.SEGMENT_SIZE;
        // Indices past the segment size denote a cancelled sender.
        boolean z = i >= size;
        if (z) {
            // With segment size N, index N+2 becomes slot 2 treated as a sender.
            i -= size;
        }
        this.data.get(i * 2);
        while (true) {
            Object obj = getState(i);
            boolean z2 = obj instanceof StatusListener;
            AsyncTask asyncTask = this.owner;
            // Waiter states are cancelled by compare-and-set. Already interrupted states only
            // clear the element, and resuming states are re-read until they change. Done, buffered
            // and closed states return unchanged, and any other state throws.
            if (!z2 && !(obj instanceof WaiterEventHolder)) {
                if (obj != ChannelSegments.INTERRUPTED_SEND && obj != ChannelSegments.INTERRUPTED_RECEIVE) {
                    if (obj == ChannelSegments.RESUMING_BY_EXPANSION || obj == ChannelSegments.RESUMING_BY_RECEIVER) {
                        // Spins until the resuming side writes its final state.
                        continue;
                    }
                    if (obj != ChannelSegments.DONE_RECEIVING && obj != ChannelSegments.BUFFERED && obj != ChannelSegments.CLOSED) {
                        Errors.throwIllegalStateSuffixed(obj, "unexpected state: ");
                        return;
                    }
                } else {
                    setElement(i, null);
                    if (z) {
                        asyncTask.getClass();
                        return;
                    }
                }
            } else {
                // A failed compare-and-set means another thread changed the state, so the loop
                // re-reads it.
                if (!casState(obj, i, z ? ChannelSegments.INTERRUPTED_SEND : ChannelSegments.INTERRUPTED_RECEIVE)) {
                    continue;
                }
                setElement(i, null);
                // z is true for a sender, so receivers pass true here and request buffer
                // expansion.
                onCancelledRequest(i, !z);
                if (z) {
                    asyncTask.getClass();
                }
            }
            return;
        }
    }

    /**
     * Retries only while the state cell still holds the expected value, that is, after a spurious
     * failure. Returns false once the cell holds something else.
     */
    public final boolean casState(Object obj, int i, Object obj2) {
        AtomicReferenceArray atomicReferenceArray;
        int i2 = (i * 2) + 1;
        do {
            atomicReferenceArray = this.data;
            if (atomicReferenceArray.compareAndSet(i2, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceArray.get(i2) == obj);
        return false;
    }

    public final Object getState(int i) {
        return this.data.get((i * 2) + 1);
    }

    public final void onCancelledRequest(int i, boolean z) {
        // A semaphore's segment belongs to no channel, so there is no buffer to expand.
        if (z && this.owner != null) {
            AsyncTask asyncTask = this.owner;
            asyncTask.getClass();
            long size = ChannelSegments.SEGMENT_SIZE;
            // Converts to a global slot number: segment id 2 with size 32 and slot 5 gives 2*32+5
            // = 69.
            asyncTask.awaitBufferExpansion((id * size) + i);
        }
        // Runs for every cancelled request, sender or receiver, whether or not an owner exists.
        onSlotCleaned();
    }

    public final void setElement(int i, Object obj) {
        this.data.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.data.set((i * 2) + 1, obj);
    }
}
