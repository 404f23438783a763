/*
 * Node of a concurrent doubly linked list whose links are read with volatile Unsafe loads and
 * changed with compare-and-swap at field offsets found once below. A null next means no successor
 * yet, Checks.CLOSED marks the node closed, and any other value is the successor. setNextIfNull
 * and tryMarkRemoved compete for the same empty next slot: the first to succeed fills it, and
 * after that the other returns false. remove joins the nearest live predecessor to the nearest
 * live successor, with subclasses deciding through isRemoved which nodes count as gone.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

// Lock-free doubly linked list node; links are read and written through Unsafe field offsets.
public abstract class ListNode {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next$volatile");
    public static final long nextOffset;
    public static final AtomicReferenceFieldUpdater prevUpdater;
    public static final long prevOffset;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        try {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            nextOffset = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("_next$volatile"));
            prevUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev$volatile");
            prevOffset = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable e) {
            // The caught Throwable is thrown as-is, checked or not, so a missing field makes class
            // initialization fail and carry the original exception.
            throw rethrow(e);
        }
    }

    public ListNode(NodeValue head) {
        // A new node starts with prev pointing at the given head and an empty next.
        this._prev$volatile = head;
    }

    public final void clearPrev() {
        prevUpdater.getClass();
        UnsafeHolder.UNSAFE.putObjectVolatile(this, prevOffset, null);
    }

    public final ListNode findPrevAlive() {
        ListNode listNode = getPrev();
        // Steps back over removed predecessors. The result is null if the chain ends before a live
        // node is found.
        while (listNode != null && listNode.isRemoved()) {
            prevUpdater.getClass();
            listNode = (ListNode) UnsafeHolder.UNSAFE.getObjectVolatile(listNode, prevOffset);
        }
        return listNode;
    }

    public final ListNode getNext() {
        Object nextRaw = getNextRaw();
        // The closed marker is hidden from callers, so a closed node looks the same as one with no
        // successor.
        if (nextRaw == Checks.CLOSED) {
            nextRaw = null;
        }
        return (ListNode) nextRaw;
    }

    public final Object getNextRaw() {
        nextUpdater.getClass();
        return UnsafeHolder.UNSAFE.getObjectVolatile(this, nextOffset);
    }

    public abstract boolean isRemoved();

    public final ListNode getPrev() {
        prevUpdater.getClass();
        return (ListNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, prevOffset);
    }

    public final boolean tryMarkRemoved() {
        Object tagMatcher = Checks.CLOSED;
        Unsafe unsafe;
        long j;
        while (true) {
            nextUpdater.getClass();
            unsafe = UnsafeHolder.UNSAFE;
            j = nextOffset;
            // The loop retries only when the swap fails while the slot still reads null. A
            // successor or the marker already in the slot yields false.
            if (unsafe.compareAndSwapObject(this, j, null, tagMatcher)) {
                return true;
            }
            if (unsafe.getObjectVolatile(this, j) != null) {
                return false;
            }
        }
    }

    public final void remove() {
        // There is nothing to unlink when the node has no successor or is closed.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            ListNode findPrevAlive = findPrevAlive();
            ListNode linkedNode = getNext();
            linkedNode.getClass();
            // Walks forward past removed nodes, but stops at a removed node that has no successor
            // of its own.
            while (linkedNode.isRemoved()) {
                ListNode next = linkedNode.getNext();
                if (next == null) {
                    break;
                }
                linkedNode = next;
            }
            while (true) {
                prevUpdater.getClass();
                Unsafe unsafe = UnsafeHolder.UNSAFE;
                long j = prevOffset;
                Object objectVolatile = unsafe.getObjectVolatile(linkedNode, j);
                // A successor whose prev is null keeps null, so only an existing back link is
                // pointed at the live predecessor.
                Object obj = objectVolatile == null ? null : findPrevAlive;
                Unsafe unsafe2;
                do {
                    unsafe2 = UnsafeHolder.UNSAFE;
                    // When the swap succeeds, the predecessor's next is pointed forward as well.
                    // When it fails because prev changed meanwhile, the outer loop reads prev
                    // again.
                    if (unsafe2.compareAndSwapObject(linkedNode, prevOffset, objectVolatile, obj)) {
                        if (findPrevAlive != null) {
                            nextUpdater.getClass();
                            unsafe2.putObjectVolatile(findPrevAlive, nextOffset, linkedNode);
                        }
                        // If the chosen successor was removed while still linked onward, or the
                        // predecessor was removed, the new links may be stale, so the whole search
                        // starts over.
                        if (linkedNode.isRemoved() && linkedNode.getNext() != null || findPrevAlive != null && findPrevAlive.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (unsafe2.getObjectVolatile(linkedNode, j) == objectVolatile);
            }
        }
    }

    public final boolean setNextIfNull(NodeValue nodeValue) {
        while (true) {
            nextUpdater.getClass();
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long j = nextOffset;
            // Uses the same fill-only-if-empty loop as tryMarkRemoved, but installs the given
            // value as the successor.
            if (unsafe.compareAndSwapObject(this, j, null, nodeValue)) {
                return true;
            }
            if (unsafe.getObjectVolatile(this, j) != null) {
                return false;
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
