package unnamed;

/**
 * The continuation a cancellable continuation finally resumes; the same contract as Continuation.
 */
public interface ResumeTarget extends Continuation {
}
