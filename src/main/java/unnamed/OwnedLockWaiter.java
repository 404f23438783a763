package unnamed;

/**
 * A caller waiting for an OwnedLock on behalf of owner; owner is recorded as the lock's owner once
 * the lock is handed over.
 */
public final class OwnedLockWaiter {
    public final Object owner;

    public OwnedLockWaiter(Object owner) {
        this.owner = owner;
    }
}
