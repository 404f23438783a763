package unnamed;

/**
 * An owner whose lifecycle is a LifecycleListener registry.
 */
public interface LifecycleOwner extends EventOwner {
    @Override
    LifecycleListener getLifecycle();
}
