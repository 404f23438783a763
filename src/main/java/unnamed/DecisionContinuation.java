/*
 * A scope coroutine whose resumption goes through an atomic decision field. While the field is 0,
 * resume only marks it 2 and returns. When it is 1, the result is unwrapped and dispatched to the
 * intercepted continuation. Any other value fails with "Already resumed".
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DecisionContinuation extends ScopeCoroutine {
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(DecisionContinuation.class, "_decision$volatile");
    private volatile int _decision$volatile;

    @Override
    public final void resume(Object result) {
        tryResume(result);
    }

    @Override
    public final void tryResume(Object result) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        // The loop repeats only when another thread changes the field between the read and the
        // compareAndSet, so the 0-to-2 transition happens at most once.
        do {
            atomicIntegerFieldUpdater = decisionUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i == 1) {
                    AppUtils.dispatchResume(SharedHelpers.intercepted(this.continuation), LicenseManager.unwrapResult(result));
                    return;
                } else {
                    DebugTrace.fail("Already resumed");
                    return;
                }
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, 0, 2));
    }

    public DecisionContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
