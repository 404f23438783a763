package unnamed;

/**
 * A lock state change reported to the state consumer.
 */
public final class LockEvent {
    public final boolean locked;

    public LockEvent(boolean locked) {
        this.locked = locked;
    }
}
