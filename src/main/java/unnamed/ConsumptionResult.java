/*
 * Immutable value holding the figures of one consumption calculation: distance, energy and fuel
 * amounts, their source labels, and the two long bounds fromMs and toMs. Boxed Double and String
 * fields may be null, while primitive fields cannot be. equals, hashCode and toString cover all
 * twelve fields, and consumptionPer100Km derives a rate from kwhSpent and km.
 */
package unnamed;

/**
 * Итог расчёта расхода за период.
 */
public final class ConsumptionResult {
    public final double km;

    public final Double kwhSpent;

    public final Double kwhParked;
    public final double kwhCharged;
    public final Double factoryKwh;
    public final Double liters;

    public final String litersSource;
    public final double litersRefueled;
    public final long fromMs;
    public final long toMs;


    public final String energySource;

    public final Double kwhBatteryNet;
    /**
     * Stores every argument as given, with no checks; null is accepted for each boxed or String
     * parameter.
     */
    public ConsumptionResult(double km, Double kwhSpent, Double kwhParked, double kwhCharged,
                             Double factoryKwh, Double liters, String litersSource,
                             double litersRefueled, long fromMs, long toMs,
                             String energySource, Double kwhBatteryNet) {
        this.km = km;
        this.kwhSpent = kwhSpent;
        this.kwhParked = kwhParked;
        this.kwhCharged = kwhCharged;
        this.factoryKwh = factoryKwh;
        this.liters = liters;
        this.litersSource = litersSource;
        this.litersRefueled = litersRefueled;
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.energySource = energySource;
        this.kwhBatteryNet = kwhBatteryNet;
    }

    /** Удельный расход, «кВтч/100 км»; null, если расход неизвестен или пробег меньше 1 км. */
    public Double consumptionPer100Km() {
        if (kwhSpent == null || km < 1.0) return null;
        // For example, 12.6 kWh over 90 km gives 12.6 / 90 * 100, about 14.0. With km 0.4 the
        // method returns null before dividing, which also rules out division by zero.
        return kwhSpent / km * 100.0;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConsumptionResult)) return false;
        ConsumptionResult r = (ConsumptionResult) o;
        // Primitive doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs
        // from -0.0, which keeps equals in step with Double.hashCode below; boxed fields and
        // strings go through Checks.areEqual.
        if (Double.compare(km, r.km) != 0) return false;
        if (!Checks.areEqual(kwhSpent, r.kwhSpent)) return false;
        if (!Checks.areEqual(kwhParked, r.kwhParked)) return false;
        if (Double.compare(kwhCharged, r.kwhCharged) != 0) return false;
        if (!Checks.areEqual(factoryKwh, r.factoryKwh)) return false;
        if (!Checks.areEqual(liters, r.liters)) return false;
        if (!Checks.areEqual(litersSource, r.litersSource)) return false;
        if (Double.compare(litersRefueled, r.litersRefueled) != 0) return false;
        if (fromMs != r.fromMs) return false;
        if (toMs != r.toMs) return false;
        if (!Checks.areEqual(energySource, r.energySource)) return false;
        if (!Checks.areEqual(kwhBatteryNet, r.kwhBatteryNet)) return false;
        return true;
    }

    @Override public int hashCode() {
        int __result;
        // Each field is added to the running value, which is then multiplied by 31, in the same
        // order that equals checks them. A null field adds 0, and the two long fields are folded
        // in through ViewUtil.combineHashLong.
        __result = Double.hashCode(km) * 31;
        __result = (__result + (kwhSpent == null ? 0 : kwhSpent.hashCode())) * 31;
        __result = (__result + (kwhParked == null ? 0 : kwhParked.hashCode())) * 31;
        __result = (Double.hashCode(kwhCharged) + __result) * 31;
        __result = (__result + (factoryKwh == null ? 0 : factoryKwh.hashCode())) * 31;
        __result = (__result + (liters == null ? 0 : liters.hashCode())) * 31;
        __result = (__result + (litersSource == null ? 0 : litersSource.hashCode())) * 31;
        __result = (Double.hashCode(litersRefueled) + __result) * 31;
        __result = ViewUtil.combineHashLong(ViewUtil.combineHashLong(__result, 31, fromMs), 31, toMs);
        __result = (__result + (energySource == null ? 0 : energySource.hashCode())) * 31;
        return __result + (kwhBatteryNet == null ? 0 : kwhBatteryNet.hashCode());
    }

    @Override public String toString() {
        return "ConsumptionResult(km=" + km + ", kwhSpent=" + kwhSpent
                + ", kwhParked=" + kwhParked + ", kwhCharged=" + kwhCharged
                + ", factoryKwh=" + factoryKwh + ", liters=" + liters
                + ", litersSource=" + litersSource + ", litersRefueled=" + litersRefueled
                + ", fromMs=" + fromMs + ", toMs=" + toMs
                + ", energySource=" + energySource + ", kwhBatteryNet=" + kwhBatteryNet + ")";
    }
}
