/*
 * Job failure hook that never asks for a retry and, on any failure, fires the wrapped callback,
 * ignoring the throwable.
 */
package unnamed;

public final class FailureCallback extends JobCoroutineHolder {
    public final CallbackHandle callback;

    public FailureCallback(CallbackHandle callbackHandle) {
        this.callback = callbackHandle;
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void handleFailure(Throwable th) {
        this.callback.fire();
    }
}
