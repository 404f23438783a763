package unnamed;

/**
 * Fold steps of ContextChain. Kind 0 builds the printed list "a, b, c" of the elements. Kind 1 adds
 * an element to the context built so far: an element with the same key is replaced, and the
 * continuation interceptor is kept last so that it is found first.
 */
public final class ContextFolder implements SuspendFunction {
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ContextElement element = (ContextElement) second;
        if (this.kind == 0) {
            String text = (String) first;
            return text.length() == 0 ? element.toString() : text + ", " + element;
        }
        CoroutineContext removed = ((CoroutineContext) first).minusKey(element.getKey());
        if (removed == NoContext.INSTANCE) {
            return element;
        }
        ContextElement interceptor = removed.get(InterceptorKey.KEY);
        if (interceptor == null) {
            return new ContextChain(element, removed);
        }
        CoroutineContext left = removed.minusKey(InterceptorKey.KEY);
        if (left == NoContext.INSTANCE) {
            return new ContextChain(interceptor, element);
        }
        return new ContextChain(interceptor, new ContextChain(element, left));
    }
}
