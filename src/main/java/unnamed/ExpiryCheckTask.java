package unnamed;

/**
 * Runs a few seconds after the navigator removed its notification: when no navigator update has
 * arrived since the removal, the route is over and the cached navigation state is cleared.
 */
public final class ExpiryCheckTask implements Runnable {
    public final long removedAtMs;

    public ExpiryCheckTask(long removedAtMs) {
        this.removedAtMs = removedAtMs;
    }

    @Override
    public void run() {
        NavSnapshot current = StateCache.snapshot;
        if (current.active && current.lastUpdateMs <= this.removedAtMs) {
            StateCache.INSTANCE.reset();
        }
    }
}
