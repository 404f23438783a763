package unnamed;

/**
 * Consumption over a stretch of samples: its time span, the distance driven and the electric
 * energy (kWh) and fuel (litres) used; energy or fuel is null when the samples cannot tell.
 */
public final class ConsumptionSummary {
    public final long startMs;
    public final long endMs;
    public final double distanceKm;
    public final Double energyKwh;
    public final Double fuelLiters;

    public ConsumptionSummary(long startMs, long endMs, double distanceKm, Double energyKwh, Double fuelLiters) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.distanceKm = distanceKm;
        this.energyKwh = energyKwh;
        this.fuelLiters = fuelLiters;
    }

    /** Energy per 100 km, or null without energy or below 1 km. */
    public final Double kwhPer100Km() {
        if (energyKwh == null || distanceKm < 1.0d) {
            return null;
        }
        return energyKwh / distanceKm * 100.0d;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConsumptionSummary)) {
            return false;
        }
        ConsumptionSummary s = (ConsumptionSummary) other;
        return startMs == s.startMs && endMs == s.endMs && distanceKm == s.distanceKm
                && Checks.areEqual(energyKwh, s.energyKwh) && Checks.areEqual(fuelLiters, s.fuelLiters);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(startMs) * 31 + Long.hashCode(endMs);
        result = result * 31 + Double.hashCode(distanceKm);
        result = result * 31 + (energyKwh == null ? 0 : energyKwh.hashCode());
        return result * 31 + (fuelLiters == null ? 0 : fuelLiters.hashCode());
    }

    @Override
    public String toString() {
        return "ConsumptionSummary(startMs=" + startMs + ", endMs=" + endMs + ", distanceKm=" + distanceKm
                + ", energyKwh=" + energyKwh + ", fuelLiters=" + fuelLiters + ")";
    }
}
