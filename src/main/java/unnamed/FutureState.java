package unnamed;

/**
 * The shared state of a future that EntryFactory updates atomically: its result (null while
 * pending), the listeners to run on completion and the threads waiting for it.
 */
public abstract class FutureState {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
