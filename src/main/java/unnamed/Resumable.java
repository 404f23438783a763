package unnamed;

/**
 * A continuation that can be resumed with a result (resumeWith) in its context; the same contract
 * as Continuation.
 */
public interface Resumable extends Continuation {
}
