package unnamed;

/**
 * Key of a family of context elements: an element belongs to it when its own key is baseKey (or
 * this key) and getter returns it non-null when applied to the element.
 */
public final class DispatcherKey implements ContextKey {
    public final ContextKey baseKey;
    public final Invokable getter;

    public DispatcherKey(ContextKey baseKey, Invokable getter) {
        this.baseKey = baseKey;
        this.getter = getter;
    }
}
