package unnamed;

/**
 * A context holding exactly one element, found by its key.
 */
public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public final Object fold(Object initial, SuspendFunction function) {
        return function.invoke(initial, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        key.getClass();
        if (Checks.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // get returns this only for an equal key. minusKey returns the empty context for its own
        // key and this otherwise. fold applies the function once.
        return AppUtils.plusContext(this, coroutineContext);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        key.getClass();
        return Checks.areEqual(getKey(), key) ? NoContext.INSTANCE : this;
    }
}
