package unnamed;

/**
 * Zero-argument function whose result is chosen by kind. Kind 3 hands out the iterator it was
 * given, so a sequence built on it iterates that iterator.
 */
public final class IndexedFunction implements Supplier {
    public final int kind;
    public final Object target;

    public IndexedFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
            default:
                return this.target;
        }
    }
}
