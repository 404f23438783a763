package unnamed;

/**
 * A job completed from outside (a completable signal), optionally made a child of a parent job
 * by configure.
 */
public final class ConfigurableInstance extends JobSupport implements CombinedMarker {
    public ConfigurableInstance(boolean active) {
        super(active);
    }

    /** Attaches this job to parent; null leaves it without a parent. */
    public final void configure(Job parent) {
        initParentJob(parent);
    }
}
