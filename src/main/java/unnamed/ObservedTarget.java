package unnamed;

/**
 * An object that observes a lifecycle; the same marker as androidx.lifecycle.LifecycleObserver.
 */
public interface ObservedTarget extends androidx.lifecycle.LifecycleObserver {
}
