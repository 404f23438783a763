package unnamed;

/**
 * Cabin (inside) and outside temperatures in °C; either is null when not read.
 */
public final class ClimateInfo {
    public final Double inside;
    public final Double outside;

    public ClimateInfo(Double inside, Double outside) {
        this.inside = inside;
        this.outside = outside;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClimateInfo)) {
            return false;
        }
        ClimateInfo info = (ClimateInfo) other;
        return Checks.areEqual(inside, info.inside) && Checks.areEqual(outside, info.outside);
    }

    @Override
    public int hashCode() {
        return (inside == null ? 0 : inside.hashCode()) * 31 + (outside == null ? 0 : outside.hashCode());
    }

    @Override
    public String toString() {
        return "ClimateInfo(inside=" + inside + ", outside=" + outside + ")";
    }
}
