package unnamed;

/**
 * The continuation handed to a block run in another context without dispatch: it reports that
 * context, resumes the caller's frame, and links to that frame for stack walks.
 */
public final class StackFrameResumable implements Continuation, StackFrame {
    public final Continuation uCont;
    public final CoroutineContext context;

    public StackFrameResumable(Continuation uCont, CoroutineContext context) {
        this.uCont = uCont;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object result) {
        this.uCont.resumeWith(result);
    }

    @Override
    public StackFrame getCallerFrame() {
        Continuation caller = this.uCont;
        return caller instanceof StackFrame ? (StackFrame) caller : null;
    }

    /** No source position is known for this frame. */
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }
}
