/*
 * Holds an immutable snapshot of engine-time and distance counters, their totals, an odometer
 * reading, the maintenance settings, the remaining km, hours and days, a level value and several
 * timestamps. All fourteen fields are set once by the constructor. equals, hashCode and toString
 * each cover all fourteen, so two snapshots built from the same values compare equal and hash
 * alike. The four boxed fields may be null. settings must not be null, since equals and hashCode
 * dereference it.
 */
package unnamed;

public final class DeviceStatus {
    public final Long daysLeft;
    public final long engineMs;
    public final double hevKm;
    public final Double hoursLeft;
    public final Double kmLeft;
    public final int level;
    public final long sinceMs;
    public final double totalHevKm;
    public final long totalEngineMs;
    public final Double odoKm;
    public final MaintenanceSettings settings;
    public final long markDateMs;
    public final long countSinceMs;
    public final boolean marked;

    /**
     * Takes every field in one call and stores each argument as given, with no checks, so a null
     * settings only fails later, in equals or hashCode.
     */
    public DeviceStatus(long sinceMs, long markDateMs, boolean marked, long engineMs, double hevKm, long totalEngineMs, double totalHevKm, Double odoKm, MaintenanceSettings settings, Double kmLeft, Double hoursLeft, Long daysLeft, int level, long countSinceMs) {
        this.sinceMs = sinceMs;
        this.markDateMs = markDateMs;
        this.marked = marked;
        this.engineMs = engineMs;
        this.hevKm = hevKm;
        this.totalEngineMs = totalEngineMs;
        this.totalHevKm = totalHevKm;
        this.odoKm = odoKm;
        this.settings = settings;
        this.kmLeft = kmLeft;
        this.hoursLeft = hoursLeft;
        this.daysLeft = daysLeft;
        this.level = level;
        this.countSinceMs = countSinceMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceStatus) {
                DeviceStatus other = (DeviceStatus) obj;
                // Doubles go through Double.compare rather than ==, so NaN equals NaN and 0.0
                // differs from -0.0, which matches Double.hashCode. The boxed nullable fields go
                // through Checks.areEqual.
                if (this.sinceMs == other.sinceMs && this.markDateMs == other.markDateMs && this.marked == other.marked && this.engineMs == other.engineMs && Double.compare(this.hevKm, other.hevKm) == 0 && this.totalEngineMs == other.totalEngineMs && Double.compare(this.totalHevKm, other.totalHevKm) == 0 && Checks.areEqual(this.odoKm, other.odoKm) && this.settings.equals(other.settings) && Checks.areEqual(this.kmLeft, other.kmLeft) && Checks.areEqual(this.hoursLeft, other.hoursLeft) && Checks.areEqual(this.daysLeft, other.daysLeft) && this.level == other.level && this.countSinceMs == other.countSinceMs) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int b2 = IntHash.hashLong(HashMix.hashBoolean(IntHash.hashLong(Long.hashCode(this.sinceMs) * 31, 31, this.markDateMs), 31, this.marked), 31, this.engineMs);
        int b3 = IntHash.hashLong((Double.hashCode(this.hevKm) + b2) * 31, 31, this.totalEngineMs);
        int result = (Double.hashCode(this.totalHevKm) + b3) * 31;
        Double odoKm = this.odoKm;
        // Each nullable boxed field adds 0 when null and is then multiplied by 31 like the other
        // fields, so the order of the fields affects the hash.
        result = (result + (odoKm == null ? 0 : odoKm.hashCode())) * 31;
        result = (this.settings.hashCode() + result) * 31;
        Double kmLeft = this.kmLeft;
        result = (result + (kmLeft == null ? 0 : kmLeft.hashCode())) * 31;
        Double hoursLeft = this.hoursLeft;
        result = (result + (hoursLeft == null ? 0 : hoursLeft.hashCode())) * 31;
        Long l = this.daysLeft;
        result = (result + (l == null ? 0 : l.hashCode())) * 31;
        // level and countSinceMs are folded in last. Any change to the fields compared in equals
        // must be mirrored here, so that equal objects keep hashing alike.
        return Long.hashCode(this.countSinceMs) + IntHash.hashInt(this.level, result, 31);
    }

    @Override
    public final String toString() {
        return "Status(sinceMs=" + this.sinceMs + ", markDateMs=" + this.markDateMs + ", marked=" + this.marked + ", engineMs=" + this.engineMs + ", hevKm=" + this.hevKm + ", totalEngineMs=" + this.totalEngineMs + ", totalHevKm=" + this.totalHevKm + ", odoKm=" + this.odoKm + ", settings=" + this.settings + ", kmLeft=" + this.kmLeft + ", hoursLeft=" + this.hoursLeft + ", daysLeft=" + this.daysLeft + ", level=" + this.level + ", countSinceMs=" + this.countSinceMs + ")";
    }
}
