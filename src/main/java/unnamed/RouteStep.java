/*
 * Immutable value for one route step: an icon, a road name, a lane marking, a fromMeters value and
 * a speed limit. Equality, hashing and the text form all cover all five fields.
 */
package unnamed;

public final class RouteStep {
    public final int icon;
    public final String road;
    public final int speedLimit;
    public final int fromMeters;
    /** lane marking */
    public final String lanes;

    /**
     * The parameter order (road, icon, lanes, fromMeters, speedLimit) differs from the field
     * order, so positional calls must follow this list.
     */
    public RouteStep(String road, int icon, String lanes, int fromMeters, int speedLimit) {
        super();
        this.icon = icon;
        this.road = road;
        this.fromMeters = fromMeters;
        this.speedLimit = speedLimit;
        this.lanes = lanes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if ((o instanceof RouteStep)) {
                RouteStep other = (RouteStep) o;
                // road and lanes are compared with equals, so a null in this instance throws
                // NullPointerException. hashCode has the same requirement.
                if (this.icon != other.icon || !this.road.equals(other.road) || this.fromMeters != other.fromMeters || this.speedLimit != other.speedLimit || !this.lanes.equals(other.lanes)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order icon, road, fromMeters, speedLimit, lanes with multiplier
        // 31. For example, icon 1, road hash R, fromMeters 10, limit 50 and lanes hash L give
        // (((31 + R) * 31 + 10) * 31 + 50) * 31 + L.
        return (((this.icon * 31 + this.road.hashCode()) * 31 + this.fromMeters) * 31 + this.speedLimit) * 31 + this.lanes.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.buildString(new StringBuilder("Step(icon=").append(this.icon).append(", road=").append(this.road)
                .append(", fromM=").append(this.fromMeters).append(", limit=").append(this.speedLimit)
                .append(", lanes="), this.lanes, ")");
    }
}
