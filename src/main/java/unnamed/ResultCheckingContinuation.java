/*
 * Continuation step that passes the resumed value to DiagnosticsReport.rethrowIfFailed and, if
 * that returns, hands the same value back unchanged.
 */
package unnamed;

public final class ResultCheckingContinuation extends ContinuationBase {
    public ResultCheckingContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        DiagnosticsReport.rethrowIfFailed(value);
        return value;
    }
}
