package unnamed;

/**
 * Set to true by a service-bound callback, and read by the thread that waited for the binding.
 */
public final class ReadyFlag {
    public volatile boolean ready;
}
