package unnamed;

/**
 * A continuation that resumes through a dispatcher: continuation is the one it resumes, and
 * threadState the thread-context state its steps run with. A cancellable continuation made for it
 * can be claimed back for reuse.
 */
public abstract class DispatchedContinuation implements Continuation {
    public Continuation continuation;
    public Object threadState;

    /** The reusable cancellable continuation kept by this one, or null when there is none. */
    public abstract CallerFrame claimReusableCancellableContinuation();
}
