package unnamed;

/**
 * Process-wide lifecycle built from the activities: how many are started and resumed, whether
 * the process-level pause and stop have been sent, and the registry they are sent to.
 */
public final class LifecycleTracker {
    public final HostLifecycle registry;
    public int startCount;
    public int resumeCount;
    public boolean paused = true;
    public boolean stopped = true;

    public LifecycleTracker(HostLifecycle registry) {
        this.registry = registry;
    }
}
