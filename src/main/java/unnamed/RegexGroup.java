package unnamed;

/**
 * One matched regex group: its text and the inclusive range it covers in the input.
 */
public final class RegexGroup {
    public final String value;
    public final IndexRange range;

    public RegexGroup(String value, IndexRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegexGroup)) {
            return false;
        }
        RegexGroup other = (RegexGroup) obj;
        return this.value.equals(other.value) && this.range.equals(other.range);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() * 31 + this.range.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
