/*
 * Holds one trip's moving and standing durations and never changes them. It also holds engine
 * time, air-conditioning time and a minimum and maximum temperature, each of which may be null.
 * equals, hashCode and toString cover all six fields in the same order.
 */
package unnamed;

public final class TripDetails {
    public final long movingMs;
    public final long standingMs;
    /**
     * Boxed so that an unknown value can be null instead of a fake zero; the same holds for the
     * three fields below.
     */
    public final Long engineMs;
    public final Long acMs;
    public final Double tempMinC;
    public final Double tempMaxC;

    public TripDetails(long movingMs, long standingMs, Long engineMs, Long acMs, Double tempMinC, Double tempMaxC) {
        this.movingMs = movingMs;
        this.standingMs = standingMs;
        this.engineMs = engineMs;
        this.acMs = acMs;
        this.tempMinC = tempMinC;
        this.tempMaxC = tempMaxC;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TripDetails)) {
            return false;
        }
        TripDetails other = (TripDetails) o;
        if (movingMs != other.movingMs) {
            return false;
        }
        if (standingMs != other.standingMs) {
            return false;
        }
        // The four boxed fields go through KotlinChecks.areEqual instead of a reference comparison
        // with ==.
        if (!KotlinChecks.areEqual(engineMs, other.engineMs)) {
            return false;
        }
        if (!KotlinChecks.areEqual(acMs, other.acMs)) {
            return false;
        }
        if (!KotlinChecks.areEqual(tempMinC, other.tempMinC)) {
            return false;
        }
        if (!KotlinChecks.areEqual(tempMaxC, other.tempMaxC)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each nullable field adds 0 when null, and the running value is multiplied by 31 before
        // the next field is added.
        int result = Hashing.addLong(Long.hashCode(movingMs) * 31, 31, standingMs);
        result = (result + (engineMs == null ? 0 : engineMs.hashCode())) * 31;
        result = (result + (acMs == null ? 0 : acMs.hashCode())) * 31;
        result = (result + (tempMinC == null ? 0 : tempMinC.hashCode())) * 31;
        return result + (tempMaxC != null ? tempMaxC.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null boxed fields print as "null", since StringBuilder.append writes that text for a
        // null object.
        return StringHelpers.builderWithLong(movingMs, "TripDetails(movingMs=", ", standingMs=").append(standingMs)
                .append(", engineMs=").append(engineMs).append(", acMs=").append(acMs)
                .append(", tempMinC=").append(tempMinC).append(", tempMaxC=").append(tempMaxC).append(")")
                .toString();
    }
}
