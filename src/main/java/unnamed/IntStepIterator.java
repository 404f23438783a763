package unnamed;

/**
 * Iterator of an IntStepRange.
 */
public final class IntStepIterator extends IntProgressionIterator {
    public IntStepIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
