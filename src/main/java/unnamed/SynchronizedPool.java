/*
 * Wraps the `SimplePool` (constructed with 12) so that every `acquire` and `release` runs under
 * one private lock, making the pool usable from several threads.
 */
package unnamed;

public final class SynchronizedPool extends SimplePool {
    public final Object lock;

    public SynchronizedPool() {
        super(12);
        this.lock = new Object();
    }

    @Override
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }

    @Override
    public final boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }
}
