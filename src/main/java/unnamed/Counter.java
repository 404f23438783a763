package unnamed;

/**
 * A mutable count shared with a helper that increments it.
 */
public final class Counter {
    public int count;

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
