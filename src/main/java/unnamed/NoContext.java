/*
 * A singleton empty coroutine context with no elements. Lookups return null, removing a key
 * changes nothing, adding a context yields that context, and folding returns the initial value
 * without calling the operation.
 */
package unnamed;

import java.io.Serializable;

public final class NoContext implements CoroutineContext, Serializable {
    public static final NoContext INSTANCE = new NoContext();

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Object fold(Object initial, SuspendFunction operation) {
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return null;
    }
}
