package unnamed;

/**
 * Context key casts, chosen by kind. Kind 11 returns the element when it is a
 * CoroutineDispatcher2, otherwise null.
 */
public final class KeyFunctions implements Invokable {
    public final int kind;

    public KeyFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object element) {
        switch (this.kind) {
            case 11:
            default:
                return element instanceof CoroutineDispatcher2 ? element : null;
        }
    }
}
