/*
 * Forwards each emitted value to a downstream collector while running it under a fixed coroutine
 * context. The constructor reads a value from that context once. Each emit passes the context,
 * that value and a wrapping collector to SharedHelpers.withContextUndispatched.
 */
package unnamed;

import kotlin.Unit;

public final class ContextualCollector implements FlowCollector2 {
    public final SuspendLambdaCollector collector;
    public final CoroutineContext context;
    public final Object contextValue;

    public ContextualCollector(FlowCollector2 downstream, CoroutineContext context) {
        this.context = context;
        this.contextValue = CompatUtils.getCoroutineResult(context);
        this.collector = new SuspendLambdaCollector(downstream, null, 2);
    }

    @Override // unnamed.FlowCollector2
    public final Object emit(Object obj, Continuation continuation) {
        Object runWithContext = SharedHelpers.withContextUndispatched(this.context, obj, this.contextValue, this.collector, continuation);
        return runWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? runWithContext : Unit.INSTANCE;
    }
}
