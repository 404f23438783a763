package unnamed;

/**
 * Lazy value computed once by its initializer, under a lock so that several threads get the same
 * value. value holds NavEngine.UNINITIALIZED until the first getValue.
 */
public final class SafeLazy implements kotlin.Lazy {
    public Supplier initializer;
    public volatile Object value;
    public final Object lock;

    public SafeLazy(Supplier initializer) {
        initializer.getClass();
        this.initializer = initializer;
        this.value = NavEngine.UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        if (current != NavEngine.UNINITIALIZED) {
            return current;
        }
        synchronized (this.lock) {
            current = this.value;
            if (current == NavEngine.UNINITIALIZED) {
                current = this.initializer.invoke();
                this.value = current;
                // The initializer is dropped once used, so what it holds can be collected.
                this.initializer = null;
            }
        }
        return current;
    }

    /** Same as getValue. */
    public final Object resolve() {
        return getValue();
    }

    @Override
    public final boolean isInitialized() {
        return this.value != NavEngine.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
