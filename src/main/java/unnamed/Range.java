package unnamed;

/**
 * Inclusive number range (min, max) that a threshold typed by the user must fall in.
 */
public final class Range {
    public final double min;
    public final double max;

    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Range)) {
            return false;
        }
        Range other = (Range) obj;
        return Double.compare(this.min, other.min) == 0 && Double.compare(this.max, other.max) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.min) * 31 + Double.hashCode(this.max);
    }

    @Override
    public String toString() {
        return "Range(min=" + this.min + ", max=" + this.max + ")";
    }
}
