package unnamed;

/**
 * Iterator of an IndexRange; hasMore mirrors hasNext.
 */
public final class IndexRangeIterator extends IntProgressionIterator {
    public boolean hasMore;

    public IndexRangeIterator(int first, int last, int step) {
        super(first, last, step);
        this.hasMore = this.hasNext;
    }

    @Override
    public final int nextInt() {
        int value = super.nextInt();
        hasMore = hasNext;
        return value;
    }
}
