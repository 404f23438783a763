/*
 * Couples a coroutine context with a throwable. Each context operation here (get, fold, plus,
 * minusKey) delegates to the wrapped context, so lookups behave as they would on the wrapped one,
 * while the error can be read from its field.
 */
package unnamed;

public final class ExceptionalContext implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable error;

    public ExceptionalContext(final CoroutineContext context, final Throwable throwable) {
        this.context = context;
        this.error = throwable;
    }

    @Override
    public final CoroutineContext minusKey(final ContextKey contextKey) {
        return this.context.minusKey(contextKey);
    }

    @Override
    public final Object fold(final Object o, final SuspendFunction suspendFunction) {
        return this.context.fold(o, suspendFunction);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        // Returns only the wrapped context's sum, so the throwable is not carried into the result.
        return this.context.plus(coroutineContext);
    }

    @Override
    public final ContextElement get(final ContextKey contextKey) {
        return this.context.get(contextKey);
    }
}
