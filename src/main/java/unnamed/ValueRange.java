package unnamed;

/**
 * The integers first, first + step, ... up to last (inclusive); step must be positive.
 */
public final class ValueRange {
    public final int first;
    public final int last;
    public final int step;

    public ValueRange(int first, int last, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public final boolean contains(int value) {
        return first <= value && value <= last && (value - first) % step == 0;
    }
}
