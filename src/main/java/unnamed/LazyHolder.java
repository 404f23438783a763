package unnamed;

/**
 * Value computed on first use by the supplier and kept; threads asking at the same time wait
 * for the one computation.
 */
public final class LazyHolder implements kotlin.Lazy {
    private ValueSupplier supplier;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyHolder(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = supplier.invoke();
                    initialized = true;
                    supplier = null;
                }
            }
        }
        return value;
    }

    @Override
    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public final String toString() {
        return initialized ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
