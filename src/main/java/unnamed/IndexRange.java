package unnamed;

/**
 * Closed int range first..last. With step 1 it prints as "first..last".
 */
public final class IndexRange extends IntProgression {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final IndexRangeIterator iterator() {
        return new IndexRangeIterator(first, last, step);
    }

    @Override
    public final String toString() {
        return step == 1 ? first + ".." + last : super.toString();
    }
}
