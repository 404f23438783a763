package unnamed;

/**
 * Int progression from first towards endInclusive by step. last is the final value actually
 * reached: for 1, 10 and step 4 it is 9. The values are also public fields.
 */
public class IntProgression extends kotlin.ranges.IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int endInclusive, int step) {
        super(first, endInclusive, step);
        this.first = getFirst();
        this.last = getLast();
        this.step = getStep();
    }

    @Override
    public IntProgressionIterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
