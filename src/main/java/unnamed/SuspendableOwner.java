package unnamed;

/**
 * A suspending operation that is started again with its continuation when that continuation is
 * resumed; resume returns the result, or the suspension marker when it suspended again.
 */
public interface SuspendableOwner {
    Object resume(Object argument, Continuation2 continuation);
}
