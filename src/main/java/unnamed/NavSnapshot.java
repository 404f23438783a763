/*
 * Immutable value of twelve named fields: an active flag, icon, distances, road, remaining time,
 * last update time, icon source, speed limit, lanes and two optional records. equals, hashCode and
 * toString cover all twelve fields, so two snapshots match only when every field does. The
 * no-argument constructor builds an inactive placeholder.
 */
package unnamed;

import java.util.List;

public final class NavSnapshot {
    public final boolean active;
    public final int icon;
    public final int distanceM;
    public final String road;
    public final int remainDistM;
    public final int remainSec;
    public final long lastUpdateMs;
    public final String iconSource;
    public final int speedLimit;
    public final List<LaneSelection> lanes;
    public final TripExtras laneFields;
    public final TripStats extras;

    /**
     * lanes is a raw List stored as given, with no checks. hashCode calls lanes.hashCode()
     * directly, so lanes must be non-null, whereas tripExtras and tripStats may be null.
     */
    public NavSnapshot(boolean active, int icon, int distanceM, String road, int remainDistM,
            int remainSec, long lastUpdateMs, String iconSource, int speedLimit,
            List lanes, TripExtras tripExtras, TripStats tripStats) {
        this.active = active;
        this.icon = icon;
        this.distanceM = distanceM;
        this.road = road;
        this.remainDistM = remainDistM;
        this.remainSec = remainSec;
        this.lastUpdateMs = lastUpdateMs;
        this.iconSource = iconSource;
        this.speedLimit = speedLimit;
        this.lanes = lanes;
        this.laneFields = tripExtras;
        this.extras = tripStats;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavSnapshot)) {
            return false;
        }
        NavSnapshot navSnapshot = (NavSnapshot) other;
        // Reference fields go through Checks.areEqual, and primitives are compared with ==. This
        // includes lastUpdateMs, so snapshots that differ only in update time are unequal.
        return this.active == navSnapshot.active
                && this.icon == navSnapshot.icon
                && this.distanceM == navSnapshot.distanceM
                && Checks.areEqual(this.road, navSnapshot.road)
                && this.remainDistM == navSnapshot.remainDistM
                && this.remainSec == navSnapshot.remainSec
                && this.lastUpdateMs == navSnapshot.lastUpdateMs
                && Checks.areEqual(this.iconSource, navSnapshot.iconSource)
                && this.speedLimit == navSnapshot.speedLimit
                && Checks.areEqual(this.lanes, navSnapshot.lanes)
                && Checks.areEqual(this.laneFields, navSnapshot.laneFields)
                && Checks.areEqual(this.extras, navSnapshot.extras);
    }

    @Override
    public final int hashCode() {
        // Each step folds one more field into the running hash, in declaration order, passing 31
        // to the ViewUtil helpers. laneFields and extras contribute 0 when null.
        int iHashCode = Boolean.hashCode(this.active) * 31;
        int iHashIcon = ViewUtil.combineHashInt(this.icon, iHashCode, 31);
        int iHashRoad = ViewUtil.combineHashString(ViewUtil.combineHashInt(this.distanceM, iHashIcon, 31), 31, this.road);
        int iHashRemainDist = ViewUtil.combineHashInt(this.remainDistM, iHashRoad, 31);
        int iHashIconSource = ViewUtil.combineHashString(ViewUtil.combineHashLong(ViewUtil.combineHashInt(this.remainSec, iHashRemainDist, 31), 31, this.lastUpdateMs), 31, this.iconSource);
        int iHashSpeedLimit = ViewUtil.combineHashInt(this.speedLimit, iHashIconSource, 31);
        int iHashLanes = (this.lanes.hashCode() + iHashSpeedLimit) * 31;
        int iHashLaneFields = (iHashLanes + (this.laneFields == null ? 0 : this.laneFields.hashCode())) * 31;
        return iHashLaneFields + (this.extras != null ? this.extras.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NavSnapshot(active=" + this.active + ", icon=" + this.icon + ", distanceM=" + this.distanceM
                + ", road=" + this.road + ", remainDistM=" + this.remainDistM + ", remainSec=" + this.remainSec
                + ", lastUpdateMs=" + this.lastUpdateMs + ", iconSource=" + this.iconSource + ", speedLimit="
                + this.speedLimit + ", lanes=" + this.lanes + ", laneFields=" + this.laneFields + ", extras="
                + this.extras + ")";
    }

    public NavSnapshot() {
        // The placeholder is inactive, with icon 0 and -1 for distanceM, remainDistM and
        // remainSec. It has empty road and iconSource, lastUpdateMs 0, speedLimit 0,
        // EmptyList.INSTANCE for lanes and null for both optional records.
        this(false, 0, -1, "", -1, -1, 0L, "", 0, EmptyList.INSTANCE, null, null);
    }
}
