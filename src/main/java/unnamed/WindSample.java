package unnamed;

/**
 * Undo record of a fan level change: the vehicle property (area, property) and the level value it
 * had before, taken at timestamp. Replaying it writes value back.
 */
public final class WindSample implements VocabularyListener {
    public final int area;
    public final int property;
    public final int value;
    public final long timestamp;

    public WindSample(int area, int property, int value, long timestamp) {
        this.area = area;
        this.property = property;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        return "WindSample(area=" + area + ", property=" + property + ", value=" + value + ", timestamp=" + timestamp + ")";
    }
}
