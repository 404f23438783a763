package unnamed;

/**
 * Marker placed in the context of a coroutine started undispatched. It is its own key, so it is
 * looked up with CoroutineKey.key (or INSTANCE) and added with plus(INSTANCE).
 */
public final class CoroutineKey implements ContextElement, ContextKey {
    public static final CoroutineKey INSTANCE = new CoroutineKey();
    public static final CoroutineKey key = INSTANCE;

    private CoroutineKey() {
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return key == this ? this : null;
    }

    @Override
    public final Object fold(Object initial, SuspendFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return context == NoContext.INSTANCE ? this : (CoroutineContext) context.fold(this, new ContextFolder(1));
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return key == this ? NoContext.INSTANCE : this;
    }

    @Override
    public final String toString() {
        return "UndispatchedMarker";
    }
}
