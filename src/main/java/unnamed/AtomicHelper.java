/*
 * Performs the atomic field updates that EntryFactory declares, using five
 * AtomicReferenceFieldUpdater instances passed to the constructor. The two on-methods write a
 * WaiterNode field with lazySet, an ordered write without a full fence. The three accept methods
 * compare-and-set a field of a FutureState. Which field each updater targets is fixed by the
 * caller through constructor argument order.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelper extends EntryFactory {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater nodeUpdater;
    public final AtomicReferenceFieldUpdater ownerUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Arguments bind by position, and each method uses only the updater stored for it, so the
     * caller's argument order decides which field every method touches.
     */
    public AtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater nodeUpdater, AtomicReferenceFieldUpdater ownerUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.nodeUpdater = nodeUpdater;
        this.ownerUpdater = ownerUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void onPairUpdate(WaiterNode waiter, WaiterNode next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void onThreadBound(WaiterNode waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean acceptPair(FutureState future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.ownerUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update))
                return true;
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean acceptValues(FutureState future, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, obj, obj2))
                return true;
        } while (atomicReferenceFieldUpdater.get(future) == obj);
        return false;
    }

    @Override
    public final boolean acceptNodes(FutureState future, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.nodeUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expect, update))
                return true;
        } while (atomicReferenceFieldUpdater.get(future) == expect);
        return false;
    }
}
