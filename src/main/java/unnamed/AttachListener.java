package unnamed;

/**
 * Told when hosted content has been attached to its host.
 */
public interface AttachListener {
    void onAttached();
}
