/*
 * A failure handler that never asks for a retry. It hands each throwable to the wrapped Invokable
 * and discards whatever that returns.
 */
package unnamed;

public final class ThrowableHandler2 extends JobCoroutineHolder {
    public final Invokable callback;

    public ThrowableHandler2(Invokable callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }

    @Override
    public void handleFailure(Throwable throwable) {
        this.callback.invoke(throwable);
    }
}
