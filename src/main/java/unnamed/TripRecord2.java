/*
 * Immutable record of one trip: id, start, end and driving times, distance, energy, fuel, speed,
 * socStart and socEnd, and two costs. Each boxed Double, and litersSource, may be null when a
 * value is missing. Equality, hash and text form cover all fourteen fields, and getTotalCost
 * combines the two cost fields.
 */
package unnamed;

public final class TripRecord2 {
    public final long drivingMs;
    public final Double energyCost;
    public final long endMs;
    public final Double fuelCost;
    public final double km;
    public final Double kwhParked;
    public final Double kwhSpent;
    public final Double liters;
    public final String litersSource;
    public final Double maxSpeedKmh;
    public final Double socEnd;
    public final Double socStart;
    public final long startMs;
    public final long tripId;

    /**
     * Arguments come in the order tripId, startMs, endMs, km, kwhSpent, kwhParked, liters,
     * litersSource, drivingMs, maxSpeedKmh, socStart, socEnd, energyCost, fuelCost, which is not
     * the declaration order above. Swapping two Double arguments still compiles, so callers must
     * follow this sequence exactly.
     */
    public TripRecord2(long j, long j2, long j3, double d, Double d2, Double d3, Double d4, String str, long j4, Double d5, Double d6, Double d7, Double d8, Double d9) {
        this.tripId = j;
        this.startMs = j2;
        this.endMs = j3;
        this.km = d;
        this.kwhSpent = d2;
        this.kwhParked = d3;
        this.liters = d4;
        this.litersSource = str;
        this.drivingMs = j4;
        this.maxSpeedKmh = d5;
        this.socStart = d6;
        this.socEnd = d7;
        this.energyCost = d8;
        this.fuelCost = d9;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripRecord2)) {
            return false;
        }
        TripRecord2 other = (TripRecord2) obj;
        if (this.tripId != other.tripId) {
            return false;
        }
        if (this.startMs != other.startMs) {
            return false;
        }
        if (this.endMs != other.endMs) {
            return false;
        }
        // Double.compare is used rather than ==, so a NaN km equals another NaN km, and 0.0
        // differs from -0.0.
        if (Double.compare(this.km, other.km) != 0) {
            return false;
        }
        // The nullable fields are compared through Checks.areEqual in constructor-argument order.
        if (!Checks.areEqual(this.kwhSpent, other.kwhSpent)) {
            return false;
        }
        if (!Checks.areEqual(this.kwhParked, other.kwhParked)) {
            return false;
        }
        if (!Checks.areEqual(this.liters, other.liters)) {
            return false;
        }
        if (!Checks.areEqual(this.litersSource, other.litersSource)) {
            return false;
        }
        if (this.drivingMs != other.drivingMs) {
            return false;
        }
        if (!Checks.areEqual(this.maxSpeedKmh, other.maxSpeedKmh)) {
            return false;
        }
        if (!Checks.areEqual(this.socStart, other.socStart)) {
            return false;
        }
        if (!Checks.areEqual(this.socEnd, other.socEnd)) {
            return false;
        }
        if (!Checks.areEqual(this.energyCost, other.energyCost)) {
            return false;
        }
        return Checks.areEqual(this.fuelCost, other.fuelCost);
    }

    public final int hashCode() {
        // Fields are folded in constructor order, with a multiply by 31 between each field and the
        // next. The long fields go through ViewUtil.combineHashLong, and a null field adds 0.
        int combineHashLong = ViewUtil.combineHashLong(ViewUtil.combineHashLong(Long.hashCode(this.tripId) * 31, 31, this.startMs), 31, this.endMs);
        int hashCode = (Double.hashCode(this.km) + combineHashLong) * 31;
        Double d = this.kwhSpent;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.kwhParked;
        int hashCode3 = (hashCode2 + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.liters;
        int hashCode4 = (hashCode3 + (d3 == null ? 0 : d3.hashCode())) * 31;
        String str = this.litersSource;
        int combineHashLong2 = ViewUtil.combineHashLong((hashCode4 + (str == null ? 0 : str.hashCode())) * 31, 31, this.drivingMs);
        Double d4 = this.maxSpeedKmh;
        int hashCode5 = (combineHashLong2 + (d4 == null ? 0 : d4.hashCode())) * 31;
        Double d5 = this.socStart;
        int hashCode6 = (hashCode5 + (d5 == null ? 0 : d5.hashCode())) * 31;
        Double d6 = this.socEnd;
        int hashCode7 = (hashCode6 + (d6 == null ? 0 : d6.hashCode())) * 31;
        Double d7 = this.energyCost;
        int hashCode8 = (hashCode7 + (d7 == null ? 0 : d7.hashCode())) * 31;
        Double d8 = this.fuelCost;
        return hashCode8 + (d8 != null ? d8.hashCode() : 0);
    }

    public final String toString() {
        // The text starts from Format.builderOf, given tripId and the two labels. It prints the
        // name TripRecord, not the class name.
        return Format.builderOf(this.tripId, "TripRecord(id=", ", startMs=")
                + this.startMs + ", endMs=" + this.endMs + ", km=" + this.km
                + ", kwhSpent=" + this.kwhSpent + ", kwhParked=" + this.kwhParked
                + ", liters=" + this.liters + ", litersSource=" + this.litersSource
                + ", drivingMs=" + this.drivingMs + ", maxSpeedKmh=" + this.maxSpeedKmh
                + ", socStart=" + this.socStart + ", socEnd=" + this.socEnd
                + ", energyCost=" + this.energyCost + ", fuelCost=" + this.fuelCost + ")";
    }

    /**
     * Returns null only when both costs are null; otherwise a missing cost counts as 0. For
     * example, fuelCost 12.5 with a null energyCost gives 12.5, and 12.5 with 3.0 gives 15.5.
     */
    public final Double getTotalCost() {
        Double d = this.fuelCost;
        Double d2 = this.energyCost;
        if (d2 == null && d == null) {
            return null;
        }
        return (d2 != null ? d2.doubleValue() : 0.0d) + (d != null ? d.doubleValue() : 0.0d);
    }
}
