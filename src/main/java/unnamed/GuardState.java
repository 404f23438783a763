package unnamed;

/**
 * Mutable boolean flag shared between a caller and the task or listener it hands it to. Each
 * user reads its own field: a setup step sets done, a service bind sets ready, a drag sets moved.
 */
public final class GuardState {
    public boolean done;
    public boolean ready;
    public boolean moved;
}
