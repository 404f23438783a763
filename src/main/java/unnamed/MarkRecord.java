/*
 * Immutable record of an engine time in milliseconds, a hev distance in km and a date in
 * milliseconds. It has value equality and a copy that keeps the source's value for each field
 * whose mask bit is set.
 */
package unnamed;

public final class MarkRecord {
    public final long dateMs;
    public final long engineMs;
    public final double hevKm;

    public MarkRecord(long engineMs, double hevKm, long dateMs) {
        this.engineMs = engineMs;
        this.hevKm = hevKm;
        this.dateMs = dateMs;
    }

    // Fields whose bit is set in mask keep the source's value.
    public static MarkRecord copy(MarkRecord source, long engineMs, double hevKm, long dateMs, int mask) {
        // Bits 1, 2 and 4 keep engineMs, hevKm and dateMs in that order. For example, mask 5 keeps
        // engineMs and dateMs and takes hevKm from the argument.
        long newEngineMs = (mask & 1) != 0 ? source.engineMs : engineMs;
        double newHevKm = (mask & 2) != 0 ? source.hevKm : hevKm;
        long newDateMs = (mask & 4) != 0 ? source.dateMs : dateMs;
        return new MarkRecord(newEngineMs, newHevKm, newDateMs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkRecord)) {
            return false;
        }
        MarkRecord markRecord = (MarkRecord) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, unlike ==.
        return this.engineMs == markRecord.engineMs && Double.compare(this.hevKm, markRecord.hevKm) == 0 && this.dateMs == markRecord.dateMs;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over engineMs, hevKm and dateMs, the same fields that equals reads.
        return Long.hashCode(this.dateMs) + ((Double.hashCode(this.hevKm) + (Long.hashCode(this.engineMs) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return Format.builderWithLong(this.engineMs, "Mark(engineMs=", ", hevKm=") + this.hevKm + ", dateMs=" + this.dateMs + ")";
    }
}
