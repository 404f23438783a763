/*
 * Holds one process-wide navigation snapshot that update merges new guidance into and snapshotAt
 * or current read back. An update builds on the stored snapshot only if it is active and at most
 * 90 seconds old, otherwise on an empty one, keeping prior values for absent arguments. Writers
 * lock INSTANCE, while readers take the volatile fields without locking.
 */
package unnamed;

import java.util.List;

public final class StateCache {
    public static final StateCache INSTANCE = new StateCache();
    public static volatile NavSnapshot snapshot = new NavSnapshot();
    public static volatile long lastIconMs;

    /**
     * Staleness is judged on read without changing the stored value: lastUpdateMs 0 read at 90001
     * gives an empty snapshot.
     */
    public static NavSnapshot snapshotAt(long now) {
        NavSnapshot navSnapshot = snapshot;
        if (!navSnapshot.active) {
            return navSnapshot;
        }
        if (now - navSnapshot.lastUpdateMs > 90000) {
            return new NavSnapshot();
        }
        // The icon is cleared once it has not been refreshed for 30 seconds
        return (navSnapshot.icon == 0 || now - lastIconMs <= 30000) ? navSnapshot : new NavSnapshot(true, 0, navSnapshot.distanceM, navSnapshot.road, navSnapshot.remainDistM, navSnapshot.remainSec, navSnapshot.lastUpdateMs, navSnapshot.iconSource, navSnapshot.speedLimit, navSnapshot.lanes, navSnapshot.laneFields, navSnapshot.extras);
    }

    public static NavSnapshot current() {
        return snapshotAt(System.currentTimeMillis());
    }

    public static void update(Integer icon, Integer distanceM, String road, Integer remainDistM, Integer remainSec, String iconSource, long now, Integer speedLimit, List lanes, TripExtras tripStats, TripStats tripExtras, int defaultsMask) {
        StateCache stateCache = INSTANCE;
        // Mask bits mark arguments to ignore: 0x40 uses the clock for now, and 0x80 to 0x400 drop
        // speedLimit, lanes, tripStats and tripExtras; with 0x140 the lanes keep the previous
        // list.
        if ((defaultsMask & 0x40) != 0) {
            now = System.currentTimeMillis();
        }
        String roadName = null;
        Integer speedLimitValue = (defaultsMask & 0x80) != 0 ? null : speedLimit;
        List laneList = (defaultsMask & 0x100) != 0 ? null : lanes;
        TripExtras stats = (defaultsMask & 0x200) != 0 ? null : tripStats;
        TripStats extras = (defaultsMask & 0x400) != 0 ? null : tripExtras;
        synchronized (stateCache) {
            NavSnapshot previous;
            if (snapshot.active && now - snapshot.lastUpdateMs <= 90000L) {
                previous = snapshot;
            } else {
                previous = new NavSnapshot();
            }
            // icon must be non-null; zero means no new icon, so only a nonzero icon refreshes
            // lastIconMs.
            if (icon.intValue() != 0) {
                lastIconMs = now;
            }
            int iconValue = icon.intValue() != 0 ? icon.intValue() : previous.icon;
            int distanceValue = distanceM != null ? distanceM.intValue() : previous.distanceM;
            // A blank road name counts as absent and keeps the previous road.
            if (road != null) {
                if (!StringUtil.isBlank(road)) {
                    roadName = road;
                }
                if (roadName == null) {
                    roadName = previous.road;
                }
            } else {
                roadName = previous.road;
            }
            int remainDistValue = remainDistM != null ? remainDistM.intValue() : previous.remainDistM;
            int remainSecValue = remainSec != null ? remainSec.intValue() : previous.remainSec;
            String source;
            // A nonzero icon requires a non-null iconSource; an empty one keeps the previous
            // source.
            if (icon.intValue() != 0 && iconSource.length() > 0) {
                source = iconSource;
            } else {
                source = previous.iconSource;
            }
            int speedLimitResult = speedLimitValue != null ? speedLimitValue.intValue() : previous.speedLimit;
            List laneResult = laneList == null ? previous.lanes : laneList;
            // stats and extras are not merged, so passing null clears them.
            snapshot = new NavSnapshot(true, iconValue, distanceValue, roadName, remainDistValue, remainSecValue, now, source, speedLimitResult, laneResult, stats, extras);
        }
    }

    /**
     * Holds the same monitor as update when called on INSTANCE.
     */
    public final synchronized void reset() {
        snapshot = new NavSnapshot();
        lastIconMs = 0L;
    }
}
