package unnamed;

/**
 * Int range first..last with a step, which can also test membership.
 */
public final class IntStepRange extends IntProgression {
    public IntStepRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final IntStepIterator iterator() {
        return new IntStepIterator(first, last, step);
    }

    /** True when value is one of the progression's values. */
    public final boolean contains(int value) {
        if (step > 0 ? value < first || value > last : value > first || value < last) {
            return false;
        }
        return (value - first) % step == 0;
    }

    @Override
    public final String toString() {
        return step == 1 ? first + ".." + last : super.toString();
    }
}
