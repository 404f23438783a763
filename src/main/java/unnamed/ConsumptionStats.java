package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks stretches out of the recorded energy samples (oldest first) and sums up what they used.
 */
public final class ConsumptionStats {
    /** Samples further apart than this (11 min) belong to different trips. */
    public static final long TRIP_GAP_MS = 660000L;

    /** The engine running time kept by the engine hours counter. */
    public static final EngineHoursSource engineHours = new EngineHoursSource();

    private ConsumptionStats() {
    }

    /** Reads the stored engine running time (preferences "engine_hours", key "total"). */
    public static final class EngineHoursSource {
        /** The total so far, or null when nothing was counted yet. */
        public EngineHoursRecord load(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("engine_hours", 0);
            if (!prefs.contains("total")) {
                return null;
            }
            return new EngineHoursRecord(prefs.getLong("total", 0L));
        }
    }

    /** The newest trip: the last samples without a gap over 11 minutes and without charging. */
    public static List latestTrip(List samples) {
        ArrayList trip = new ArrayList();
        EnergySample later = null;
        for (int i = samples.size() - 1; i >= 0; i--) {
            EnergySample sample = (EnergySample) samples.get(i);
            if (sample.charging || (later != null && later.timeMs - sample.timeMs > TRIP_GAP_MS)) {
                break;
            }
            trip.add(sample);
            later = sample;
        }
        Collections.reverse(trip);
        return trip;
    }

    /** The newest samples covering the last km kilometres of odometer. */
    public static List lastDistance(List samples, int km) {
        Double lastOdo = null;
        for (int i = samples.size() - 1; i >= 0 && lastOdo == null; i--) {
            lastOdo = ((EnergySample) samples.get(i)).odoKm;
        }
        if (lastOdo == null) {
            return new ArrayList();
        }
        ArrayList stretch = new ArrayList();
        for (int i = samples.size() - 1; i >= 0; i--) {
            EnergySample sample = (EnergySample) samples.get(i);
            if (sample.odoKm != null && sample.odoKm < lastOdo - km) {
                break;
            }
            stretch.add(sample);
        }
        Collections.reverse(stretch);
        return stretch;
    }

    /**
     * Distance from the odometer, energy from the consumption counter (else from the state of
     * charge drop times batteryKwh), fuel from the fuel counter (else from the tank level drop
     * times tankLiters). Null for fewer than two samples.
     */
    public static ConsumptionSummary summarize(List samples, double tankLiters, Double batteryKwh) {
        if (samples.size() < 2) {
            return null;
        }
        EnergySample first = (EnergySample) samples.get(0);
        EnergySample last = (EnergySample) samples.get(samples.size() - 1);
        Double distance = delta(firstOf(samples, 0), lastOf(samples, 0));
        Double energy = delta(firstOf(samples, 2), lastOf(samples, 2));
        if (energy == null && batteryKwh != null) {
            Double drop = delta(lastOf(samples, 3), firstOf(samples, 3));
            energy = drop != null ? drop / 100.0d * batteryKwh : null;
        }
        Double fuel = delta(firstOf(samples, 4), lastOf(samples, 4));
        if (fuel == null && tankLiters > 0.0d) {
            Double drop = delta(lastOf(samples, 5), firstOf(samples, 5));
            fuel = drop != null ? drop / 100.0d * tankLiters : null;
        }
        return new ConsumptionSummary(first.timeMs, last.timeMs, distance != null ? distance : 0.0d, energy, fuel);
    }

    /** to - from when both are known and it is not negative. */
    private static Double delta(Double from, Double to) {
        if (from == null || to == null || to < from) {
            return null;
        }
        return to - from;
    }

    // field 0: odometer, 2 consumption counter, 3 state of charge, 4 fuel counter, 5 tank level
    private static Double field(EnergySample sample, int field) {
        switch (field) {
            case 0:
                return sample.odoKm;
            case 2:
                return sample.elecTotalKwh;
            case 3:
                return sample.socFine != null ? sample.socFine : sample.socPercent;
            case 4:
                return sample.fuelTotalL;
            default:
                return sample.fuelPercent;
        }
    }

    private static Double firstOf(List samples, int field) {
        for (Object item : samples) {
            Double value = field((EnergySample) item, field);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static Double lastOf(List samples, int field) {
        for (int i = samples.size() - 1; i >= 0; i--) {
            Double value = field((EnergySample) samples.get(i), field);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
