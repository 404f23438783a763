/*
 * Three-argument callback that casts target according to kind. Kind 0 passes the first argument,
 * as a Throwable, to an ActionDispatcher. Kind 1 clears an OwnedLock's owner and unlocks it. Any
 * other kind releases a PermitPool. Each branch returns Unit.INSTANCE. The second and third
 * arguments are only cast, so wrong types still throw ClassCastException.
 */
package unnamed;

import kotlin.Unit;

public final class ThrowableHandler implements ThreeArgCallback {
    public final int kind;
    public final Object target;

    public ThrowableHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always builds kind 1 with the lock as target; waiter is not stored.
     */
    public ThrowableHandler(OwnedLock lock, OwnedLockWaiter waiter) {
        this.kind = 1;
        this.target = lock;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                final Throwable error = (Throwable) first;
                final CoroutineContext context = (CoroutineContext) third;
                ((ActionDispatcher) this.target).invoke(error);
                return Unit.INSTANCE;
            }
            case 1: {
                final Throwable error = (Throwable) first;
                final Unit value = (Unit) second;
                final CoroutineContext context = (CoroutineContext) third;
                OwnedLock.OWNER.set((OwnedLock) this.target, null);
                ((OwnedLock) this.target).unlock(null);
                return Unit.INSTANCE;
            }
            default: {
                final Throwable error = (Throwable) first;
                final Unit value = (Unit) second;
                final CoroutineContext context = (CoroutineContext) third;
                ((PermitPool) this.target).release();
                return Unit.INSTANCE;
            }
        }
    }
}
