package unnamed;

import java.util.List;

/**
 * Consumption over a stretch of recorded energy samples (oldest first), as the consumption screen
 * shows it. The stretch is the latest trip or the last N km (taken from ConsumptionStats).
 */
public final class ProjectionManager {
    private ProjectionManager() {
    }

    /** The newest trip (period "per trip"). */
    public static List latestClimbTail(List samples) {
        return ConsumptionStats.latestTrip(samples);
    }

    /** The newest samples covering the last km kilometres. */
    public static List trimToWindow(List samples, int km) {
        return ConsumptionStats.lastDistance(samples, km);
    }

    /**
     * Sums the stretch up; null for fewer than two samples. Battery energy comes from the
     * remaining kWh, else from the state of charge times batteryKwh ("remain" / "soc"): drops
     * count as spent (those while standing still also as parked), rises while charging as
     * charged. The car's own consumption counter gives factoryKwh. Fuel comes from the fuel
     * counter ("counter"), else from tank level drops times tankLiters ("tank"); tank rises count
     * as refuelled.
     */
    public static ConsumptionResult computeTripStats(List samples, double tankLiters, Double batteryKwh) {
        if (samples.size() < 2) {
            return null;
        }
        EnergySample first = (EnergySample) samples.get(0);
        EnergySample last = (EnergySample) samples.get(samples.size() - 1);

        Double firstOdo = null;
        Double lastOdo = null;
        Double firstCounter = null;
        Double lastCounter = null;
        Double firstFuel = null;
        Double lastFuel = null;
        for (Object o : samples) {
            EnergySample s = (EnergySample) o;
            if (s.odoKm != null) {
                if (firstOdo == null) firstOdo = s.odoKm;
                lastOdo = s.odoKm;
            }
            if (s.elecTotalKwh != null) {
                if (firstCounter == null) firstCounter = s.elecTotalKwh;
                lastCounter = s.elecTotalKwh;
            }
            if (s.fuelTotalL != null) {
                if (firstFuel == null) firstFuel = s.fuelTotalL;
                lastFuel = s.fuelTotalL;
            }
        }
        double km = firstOdo != null && lastOdo != null && lastOdo >= firstOdo ? lastOdo - firstOdo : 0.0d;
        Double factoryKwh = firstCounter != null && lastCounter != null && lastCounter >= firstCounter
                ? Double.valueOf(lastCounter - firstCounter) : null;

        String energySource = null;
        double spent = 0.0d;
        double parked = 0.0d;
        double charged = 0.0d;
        boolean energyKnown = false;
        double tankDrop = 0.0d;
        double tankRise = 0.0d;
        boolean tankKnown = false;
        Double firstLevel = null;
        Double lastLevel = null;
        for (int i = 1; i < samples.size(); i++) {
            EnergySample a = (EnergySample) samples.get(i - 1);
            EnergySample b = (EnergySample) samples.get(i);
            Double levelA = batteryLevel(a, batteryKwh);
            Double levelB = batteryLevel(b, batteryKwh);
            if (levelA != null && levelB != null) {
                energyKnown = true;
                if (energySource == null) {
                    energySource = a.remainKwh != null && b.remainKwh != null ? "remain" : "soc";
                }
                if (firstLevel == null) firstLevel = levelA;
                lastLevel = levelB;
                double drop = levelA - levelB;
                if (drop > 0.0d) {
                    spent += drop;
                    boolean moved = a.odoKm != null && b.odoKm != null && b.odoKm - a.odoKm >= 0.05d;
                    if (!moved) {
                        parked += drop;
                    }
                } else if (drop < 0.0d && (a.charging || b.charging)) {
                    charged -= drop;
                }
            }
            if (a.fuelPercent != null && b.fuelPercent != null && tankLiters > 0.0d) {
                tankKnown = true;
                double change = (b.fuelPercent - a.fuelPercent) / 100.0d * tankLiters;
                if (change < 0.0d) {
                    tankDrop -= change;
                } else {
                    tankRise += change;
                }
            }
        }

        Double liters;
        String litersSource;
        if (firstFuel != null && lastFuel != null && lastFuel >= firstFuel) {
            liters = lastFuel - firstFuel;
            litersSource = "counter";
        } else if (tankKnown) {
            liters = tankDrop;
            litersSource = "tank";
        } else {
            liters = null;
            litersSource = null;
        }
        Double kwhBatteryNet = firstLevel != null && lastLevel != null ? Double.valueOf(firstLevel - lastLevel) : null;
        return new ConsumptionResult(km, energyKnown ? Double.valueOf(spent) : null, energyKnown ? Double.valueOf(parked) : null,
                charged, factoryKwh, liters, litersSource, tankRise, first.timeMs, last.timeMs, energySource, kwhBatteryNet);
    }

    /** Energy in the battery (kWh): the remaining kWh, else the state of charge times capacity. */
    private static Double batteryLevel(EnergySample s, Double batteryKwh) {
        if (s.remainKwh != null) {
            return s.remainKwh;
        }
        Double soc = s.socFine != null ? s.socFine : s.socPercent;
        if (soc == null || batteryKwh == null) {
            return null;
        }
        return soc / 100.0d * batteryKwh;
    }
}
