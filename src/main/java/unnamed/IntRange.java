package unnamed;

/**
 * Closed int range first..last. With step 1 it prints as "first..last".
 */
public final class IntRange extends IntProgression {
    /** Same as first. */
    public final int start;
    /** Same as last: the range includes it. */
    public final int end;

    public IntRange(int first, int last, int step) {
        super(first, last, step);
        this.start = this.first;
        this.end = this.last;
    }

    @Override
    public final String toString() {
        return step == 1 ? first + ".." + last : super.toString();
    }
}
