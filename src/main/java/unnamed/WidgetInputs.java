/*
 * Holds twelve final fields of readings under names such as battery, engine, tyre, climate and
 * motors, with value-based equals, hashCode and toString over all of them. Any reference field may
 * be null, since the constructor checks nothing and hashCode maps null to 0. copy rebuilds an
 * instance with the engine and motors fields replaced or kept according to a bit mask, carrying
 * every other field over.
 */
package unnamed;

public final class WidgetInputs {
    public final BatteryData battery;
    public final ConsumptionResult consumption;
    public final boolean consumptionHasData;
    public final ClimateInfo climate;
    public final Double estimatedCapacityKwh;
    public final EngineSnapshot engine;
    public final Long engineHoursMs;
    public final Double batteryOutKw;
    public final MotorTemperatures motors;
    public final TyreInfo tyre;
    public final Double speedKmh;
    public final ConsumptionResult trip;

    /**
     * Argument order differs from field declaration order: d becomes estimatedCapacityKwh, d2
     * batteryOutKw and d3 speedKmh, and the two ConsumptionResult arguments become consumption
     * then trip.
     */
    public WidgetInputs(BatteryData batteryData, EngineSnapshot engineSnapshot, TyreInfo tyreInfo, ClimateInfo climateInfo, Double d, ConsumptionResult consumptionResult, boolean z, ConsumptionResult consumptionResult2, Double d2, Double d3, MotorTemperatures motorTemperatures, Long l) {
        this.battery = batteryData;
        this.engine = engineSnapshot;
        this.tyre = tyreInfo;
        this.climate = climateInfo;
        this.estimatedCapacityKwh = d;
        this.consumption = consumptionResult;
        this.consumptionHasData = z;
        this.trip = consumptionResult2;
        this.batteryOutKw = d2;
        this.speedKmh = d3;
        this.motors = motorTemperatures;
        this.engineHoursMs = l;
    }

    /**
     * Bit 2 of i keeps the existing engine and bit 1024 keeps the existing motors; a clear bit
     * takes the argument instead, even when that argument is null. Example: i = 2 keeps engine and
     * replaces motors with motorTemperatures; i = 1026 keeps both, a plain copy; i = 0 replaces
     * both.
     */
    public static WidgetInputs copy(WidgetInputs widgetInputs, EngineSnapshot engineSnapshot, MotorTemperatures motorTemperatures, int i) {
        BatteryData batteryData = widgetInputs.battery;
        EngineSnapshot engineSnapshot2 = (i & 2) != 0 ? widgetInputs.engine : engineSnapshot;
        TyreInfo tyreInfo = widgetInputs.tyre;
        ClimateInfo climateInfo = widgetInputs.climate;
        Double d2 = widgetInputs.estimatedCapacityKwh;
        return new WidgetInputs(batteryData, engineSnapshot2, tyreInfo, climateInfo, d2, widgetInputs.consumption, widgetInputs.consumptionHasData, widgetInputs.trip, widgetInputs.batteryOutKw, widgetInputs.speedKmh, (i & 1024) != 0 ? widgetInputs.motors : motorTemperatures, widgetInputs.engineHoursMs);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetInputs)) {
            return false;
        }
        WidgetInputs widgetInputs = (WidgetInputs) other;
        // consumptionHasData compares with ==; the other eleven fields go through Checks.areEqual,
        // stopping at the first mismatch.
        return Checks.areEqual(this.battery, widgetInputs.battery) && Checks.areEqual(this.engine, widgetInputs.engine) && Checks.areEqual(this.tyre, widgetInputs.tyre) && Checks.areEqual(this.climate, widgetInputs.climate) && Checks.areEqual(this.estimatedCapacityKwh, widgetInputs.estimatedCapacityKwh) && Checks.areEqual(this.consumption, widgetInputs.consumption) && this.consumptionHasData == widgetInputs.consumptionHasData && Checks.areEqual(this.trip, widgetInputs.trip) && Checks.areEqual(this.batteryOutKw, widgetInputs.batteryOutKw) && Checks.areEqual(this.speedKmh, widgetInputs.speedKmh) && Checks.areEqual(this.motors, widgetInputs.motors) && Checks.areEqual(this.engineHoursMs, widgetInputs.engineHoursMs);
    }

    @Override
    public final int hashCode() {
        // Each field in constructor order adds its hash, 0 for null, and the running total is
        // multiplied by 31 before the next; consumptionHasData is folded in by Format.combineHash
        // at its turn, and the last field is added without a further multiply.
        BatteryData batteryData = this.battery;
        int hashCode = (batteryData == null ? 0 : batteryData.hashCode()) * 31;
        EngineSnapshot engineSnapshot = this.engine;
        int hashCode2 = (hashCode + (engineSnapshot == null ? 0 : engineSnapshot.hashCode())) * 31;
        TyreInfo tyreInfo = this.tyre;
        int hashCode3 = (hashCode2 + (tyreInfo == null ? 0 : tyreInfo.hashCode())) * 31;
        ClimateInfo climateInfo = this.climate;
        int hashCode4 = (hashCode3 + (climateInfo == null ? 0 : climateInfo.hashCode())) * 31;
        Double d = this.estimatedCapacityKwh;
        int hashCode5 = (hashCode4 + (d == null ? 0 : d.hashCode())) * 31;
        ConsumptionResult consumptionResult = this.consumption;
        int b = Format.combineHash((hashCode5 + (consumptionResult == null ? 0 : consumptionResult.hashCode())) * 31, 31, this.consumptionHasData);
        ConsumptionResult consumptionResult2 = this.trip;
        int hashCode6 = (b + (consumptionResult2 == null ? 0 : consumptionResult2.hashCode())) * 31;
        Double d2 = this.batteryOutKw;
        int hashCode7 = (hashCode6 + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.speedKmh;
        int hashCode8 = (hashCode7 + (d3 == null ? 0 : d3.hashCode())) * 31;
        MotorTemperatures motorTemperatures = this.motors;
        int hashCode9 = (hashCode8 + (motorTemperatures == null ? 0 : motorTemperatures.hashCode())) * 31;
        Long l = this.engineHoursMs;
        return hashCode9 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists all twelve fields by name in constructor order.
        return "WidgetInputs(battery=" + this.battery + ", engine=" + this.engine + ", tyre=" + this.tyre + ", climate=" + this.climate + ", estimatedCapacityKwh=" + this.estimatedCapacityKwh + ", consumption=" + this.consumption + ", consumptionHasData=" + this.consumptionHasData + ", trip=" + this.trip + ", batteryOutKw=" + this.batteryOutKw + ", speedKmh=" + this.speedKmh + ", motors=" + this.motors + ", engineHoursMs=" + this.engineHoursMs + ")";
    }
}
