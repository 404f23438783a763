package unnamed;

/**
 * One point of a charging curve: minutes since the first sample, charging power in kW and state
 * of charge in percent (either may be null).
 */
public final class CurvePoint {
    public final double minutes;
    public final Double powerKw;
    public final Double socPercent;

    public CurvePoint(double minutes, Double powerKw, Double socPercent) {
        this.minutes = minutes;
        this.powerKw = powerKw;
        this.socPercent = socPercent;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CurvePoint)) {
            return false;
        }
        CurvePoint point = (CurvePoint) other;
        return minutes == point.minutes && Checks.areEqual(powerKw, point.powerKw) && Checks.areEqual(socPercent, point.socPercent);
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(minutes) * 31 + (powerKw == null ? 0 : powerKw.hashCode());
        return result * 31 + (socPercent == null ? 0 : socPercent.hashCode());
    }

    @Override
    public String toString() {
        return "CurvePoint(minutes=" + minutes + ", powerKw=" + powerKw + ", socPercent=" + socPercent + ")";
    }
}
