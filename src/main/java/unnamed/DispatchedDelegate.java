package unnamed;

/**
 * The delegate of a dispatched task: the dispatched continuation it resumes (see
 * DispatchedContinuation).
 */
public abstract class DispatchedDelegate extends DispatchedContinuation {
}
