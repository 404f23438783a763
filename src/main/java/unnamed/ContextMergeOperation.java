package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * The fold step of adding coroutine contexts (case 1, used by AppUtils.plusContext): takes the
 * context built so far and the next element, and returns the context with that element replacing
 * any element of the same key. Joining the rest goes through the library's own plus, which keeps a
 * continuation interceptor last so it is found fast.
 */
public final class ContextMergeOperation implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public final int kind;

    public ContextMergeOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public CoroutineContext invoke(CoroutineContext accumulated, CoroutineContext.Element element) {
        switch (this.kind) {
            case 1: {
                CoroutineContext removed = accumulated.minusKey(element.getKey());
                if (removed == EmptyCoroutineContext.INSTANCE) {
                    return element;
                }
                return removed.plus(element);
            }
            default:
                throw new IllegalStateException("unknown merge operation " + this.kind);
        }
    }
}
