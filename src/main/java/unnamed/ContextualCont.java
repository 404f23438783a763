package unnamed;

/**
 * Wraps the completion of a suspend function started directly, when the completion has a real
 * context: the result is checked for a failure (which is thrown) and passed on to completion.
 */
public final class ContextualCont extends Continuation2 {
    public ContextualCont(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DiagnosticsReport.rethrowIfFailed(result);
        return result;
    }
}
