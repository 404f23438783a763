package unnamed;

/**
 * Completion handler that disposes a handle when its job completes, e.g. the timer of a timeout
 * once the timed call has finished, so it cannot fire later.
 */
public final class HandleDisposer extends JobCoroutineHolder {
    public final DisposableHandle handle;

    public HandleDisposer(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void handleFailure(Throwable cause) {
        this.handle.dispose();
    }
}
