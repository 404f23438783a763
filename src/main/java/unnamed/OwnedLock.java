package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A mutual-exclusion lock with one permit that remembers its owner. owner is NO_OWNER while
 * nobody holds the lock; a null owner means a holder that did not name itself.
 */
public class OwnedLock implements PermitPool {
    public static final Object NO_OWNER = new Object();
    public static final AtomicReferenceFieldUpdater OWNER =
            AtomicReferenceFieldUpdater.newUpdater(OwnedLock.class, Object.class, "owner");

    public volatile Object owner;
    public final AtomicInteger availablePermits;

    public OwnedLock(boolean locked) {
        this.availablePermits = new AtomicInteger(locked ? 0 : 1);
        this.owner = locked ? null : NO_OWNER;
    }

    public final boolean isLocked() {
        return this.availablePermits.get() == 0;
    }

    /**
     * Releases the lock held by owner; a null owner releases whoever holds it. Unlocking a free
     * lock, or one held by another owner, throws IllegalStateException.
     */
    public final void unlock(Object owner) {
        while (true) {
            if (!isLocked()) {
                throw new IllegalStateException("This mutex is not locked");
            }
            Object current = this.owner;
            // A locker that has the permit but has not recorded itself yet; wait for it.
            if (current == NO_OWNER) {
                continue;
            }
            if (current != owner && owner != null) {
                throw new IllegalStateException("This mutex is locked by " + current + ", but " + owner + " is expected");
            }
            if (!OWNER.compareAndSet(this, current, NO_OWNER)) {
                continue;
            }
            release();
            return;
        }
    }

    /**
     * Gives the permit back.
     */
    @Override
    public final void release() {
        if (this.availablePermits.incrementAndGet() > 1) {
            this.availablePermits.decrementAndGet();
            throw new IllegalStateException("The number of released permits cannot be greater than 1");
        }
    }
}
