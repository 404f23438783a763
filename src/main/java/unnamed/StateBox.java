package unnamed;

/**
 * Holds an incomplete job state while it is stored where a boxed value is expected; unboxState
 * takes it out again.
 */
public final class StateBox {
    public final IncompleteState state;

    public StateBox(IncompleteState state) {
        this.state = state;
    }
}
