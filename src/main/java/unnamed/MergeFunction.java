package unnamed;

/**
 * Two-argument merge function for Map.merge, picked by kind. Kind 9 adds the old and new counts.
 */
public final class MergeFunction {
    public final int kind;

    public MergeFunction(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object oldValue, Object newValue) {
        switch (this.kind) {
            case 9:
                // Counter update: the stored count plus the increment.
                return Integer.valueOf(((Number) oldValue).intValue() + ((Number) newValue).intValue());
            default:
                throw new IllegalStateException("MergeFunction kind " + this.kind);
        }
    }
}
