/*
 * Polls vehicle telemetry through a client and turns it into an EnergySample. Each numeric feature
 * is read by name and set to null when it falls outside a plausible range. Some readings are
 * cross-checked against others: the odometer against EV plus HEV mileage and a meters reading, and
 * a remaining-power value against state of charge. buildSnapshot writes only cachedDivisor, the
 * odometer scale kept between calls, and leaves snapshot and lastSampleTime untouched.
 */
package unnamed;

import com.fennerex.offline.service.FloatingMicService;

public final class VehicleStatsSampler {

    // Кэш делителя километража, вычисленный при первом успешном опросе автомобиля.
    // Определяется по сопоставлению суммы EV- и HEV-пробегов с суммарным одометром.
    public Double cachedDivisor;

    // Снимок показателей автомобиля.
    public EnergySample snapshot;

    // Время снимка показателей автомобиля.
    public long lastSampleTime;

    // Сервис, которому принадлежит опрос.
    public final FloatingMicService service;

    // Хранилище, полученное для сервиса.
    public final SampleDatabase repository;

    public VehicleStatsSampler(FloatingMicService service) {
        this.service = service;
        this.repository = SampleDatabase.lock.getEnergyDatabase(service);
    }

    /**
     * Two nulls count as equal and one null as unequal. Otherwise the comparison is strict: with
     * tolerance 0.5, 1.0 and 1.4 match but 1.0 and 1.5 do not.
     */
    public static boolean isApproximatelyEqual(double tolerance, Double a, Double b) {
        if (a == null && b == null) return true;
        if (a != null && b != null) return Math.abs(a - b) < tolerance;
        return false;
    }

    // Считывает все доступные телеметрические признаки автомобиля, проверяет их в допустимых диапазонах и формирует снимок показателей автомобиля.
    public EnergySample buildSnapshot(ShizukuVehicleClient vc) {
        // An unbound client yields null before any feature is read.
        if (!vc.isBound()) {
            return null;
        }
        Double odoRaw = vc.readNumericFeature("Statistic.STATISTIC_TOTAL_MILEAGE", "auto");
        // Range checks are written as a negated in-range test, so a NaN reading also fails and
        // becomes null. The same pattern is used for the other features.
        if (odoRaw == null || !((odoRaw > 0 && odoRaw < 50_000_000))) {
            odoRaw = null;
        }
        Double odoKm = null;
        if (odoRaw != null) {
            double raw = odoRaw;
            double divisor;
            if (cachedDivisor != null) {
                divisor = cachedDivisor;
            } else {
                // Одометр отдаётся в км или в десятых долях км: выбирается вариант, ближайший к сумме EV- и HEV-пробегов.
                Double evKm = vc.readNumericFeature("Statistic.STATISTIC_MILEAGE_EV", "auto");
                if (evKm == null || !(evKm >= 0 && evKm < 5_000_000)) evKm = null;
                Double hevKm = vc.readNumericFeature("Statistic.STATISTIC_MILEAGE_HEV", "auto");
                if (hevKm == null || !(hevKm >= 0 && hevKm < 5_000_000)) hevKm = null;
                // A missing or out-of-range EV or HEV figure counts as 0 in the sum.
                double sum = (evKm != null ? evKm : 0.0) + (hevKm != null ? hevKm : 0.0);
                // Example: a raw reading of 123450 with sum 12340 compares 111110 against 5, so
                // the divisor is 10 and odoKm is 12345. A raw reading of 12345 picks divisor 1.
                if (sum >= 10.0 && Math.abs(raw - sum) < Math.abs(raw / 10.0 - sum)) {
                    divisor = 1.0;
                } else {
                    divisor = 10.0;
                }
                // The divisor is cached only when the sum is at least 10. Below that, 10.0 is used
                // for this call only and re-derived on the next call.
                if (sum >= 10.0) {
                    cachedDivisor = divisor;
                }
            }
            odoKm = raw / divisor;
        }

        Double odoM = vc.readNumericFeature("Statistic.STATISTIC_TOTAL_MILEAGE_METERS", "auto");
        if (odoM == null || !((odoM > 0))) odoM = null;

        Double odoFromM = null;
        // The meters reading replaces odoKm only when one of its two scalings lands within 2 of
        // it. For example, 12345600 with odoKm 12345 gives 12345.6, which is 0.6 away and so
        // accepted.
        if (odoM != null && odoKm != null) {
            double meters = odoM;
            double km1 = meters / 1000.0;
            double km10 = meters / 10.0;
            if (Math.abs(km1 - odoKm) < 2.0) {
                odoFromM = km1;
            } else if (Math.abs(km10 - odoKm) < 2.0) {
                odoFromM = km10;
            }
        }
        Double gunRaw = vc.readNumericFeature("Charging.CHARGING_GUN_CONNECT_STATE", "int");
        if (gunRaw == null || !(0 <= gunRaw && gunRaw <= 9)) gunRaw = null;
        // The cast truncates, so 3.7 becomes 3.
        Integer gun = gunRaw != null ? (int)(double) gunRaw : null;

        Double socRaw = vc.readNumericFeature("Statistic.STATISTIC_ELEC_PERCENTAGE", "double");
        if (socRaw == null || !(0 <= socRaw && socRaw <= 100)) socRaw = null;
        // If the first state-of-charge feature is missing or out of range, a second feature is
        // tried with the same 0 to 100 limit.
        if (socRaw == null) {
            socRaw = vc.readNumericFeature("Statistic.STATISTIC_SOC_BATTERY_PERCENTAGE", "int");
            if (socRaw == null || !(0 <= socRaw && socRaw <= 100)) socRaw = null;
        }
        // Values 2 to 5 count as charging, and an unknown state counts as not charging.
        boolean charging = gun != null && (2 <= gun && gun < 6);
        Double rpm = vc.readNumericFeature("Engine.ENGINE_SPEED", "int");
        if (rpm == null || !(0 <= rpm && rpm <= 7500)) rpm = null;
        long ts = System.currentTimeMillis();


        if (odoFromM != null) odoKm = odoFromM;
        Double remKwh = vc.readNumericFeature("Power.POWER_BATTERY_REMAIN_ELECTRICITY", "double"); 
        if (remKwh == null || !(remKwh > 0 && remKwh <= 500)) remKwh = null;
        Double ecTotKwh = vc.readNumericFeature("Statistic.STATISTIC_TOTAL_ELEC_CONSUMPTION", "double");
        if (ecTotKwh == null || !(ecTotKwh >= 0 && ecTotKwh < 10_000_000)) ecTotKwh = null;
        Double fcTotL = vc.readNumericFeature("Statistic.STATISTIC_TOTAL_FUEL_CONSUMPTION", "double");
        if (fcTotL == null || !(fcTotL > 0 && fcTotL < 1_000_000)) fcTotL = null;

        Double fuelPct = vc.readNumericFeature("Statistic.STATISTIC_FUEL_PERCENTAGE", "auto");
        if (fuelPct == null || !(0 <= fuelPct && fuelPct <= 100)) fuelPct = null;
        Double speedKmh = vc.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
        if (speedKmh == null || !(0 <= speedKmh && speedKmh <= 300)) speedKmh = null;

        Double remPower = vc.readNumericFeature("Statistic.STATISTIC_REMAINING_BATTERY_POWER", "auto");
        Double socComputed = null;
        // remPower divided by 10 is kept only when it is within 1.5 of socRaw. For example, 853
        // with socRaw 85 gives 85.3.
        if (remPower != null && socRaw != null && !(remPower < 0) && !(remPower > 1000)) {
            double candidate = ((double) remPower) / 10.0; 
            if (Math.abs(candidate - socRaw) <= 1.5) socComputed = candidate;
        }

        Double voltV = vc.readNumericFeature("Charging.CHARGING_CHARGE_BATTERY_VOLT", "int");
        if (voltV == null || !(10 <= voltV && voltV <= 1200)) voltV = null;
        Double ampA = vc.readNumericFeature("Charging.CHARGING_CHARGE_CURRENT", "double");
        // The current may be negative, so its range is symmetric around zero.
        if (ampA == null || !(-1500 <= ampA && ampA <= 1500)) ampA = null;

        Double minMv = vc.readNumericFeature("Statistic.STATISTIC_LOWEST_BATTERY_VOLTAGE", "int");
        if (minMv == null || !(1000 <= minMv && minMv <= 5000)) minMv = null;
        Double maxMv = vc.readNumericFeature("Statistic.STATISTIC_HIGHEST_BATTERY_VOLTAGE", "int");
        if (maxMv == null || !(1000 <= maxMv && maxMv <= 5000)) maxMv = null;

        Double minTRawG = vc.readNumericFeature("Statistic.STATISTIC_LOWEST_BATTERY_TEMP", "int");
        if (minTRawG == null || !(0 <= minTRawG && minTRawG <= 200)) minTRawG = null;
        // Raw temperatures are offset by 40, so a raw 65 gives 25.0.
        Double minTC = (minTRawG != null) ? (minTRawG - 40.0) : null;

        Double maxTRawG = vc.readNumericFeature("Statistic.STATISTIC_HIGHEST_BATTERY_TEMP", "int");
        if (maxTRawG == null || !(0 <= maxTRawG && maxTRawG <= 200)) maxTRawG = null;
        Double maxTC = (maxTRawG != null) ? (maxTRawG - 40.0) : null;


        Double chSessKwh = null;
        // Session capacity is read only while charging; otherwise chSessKwh stays null.
        if (charging) {
            Double cap = vc.readNumericFeature("Charging.CHARGING_CAPACITY", "double");
            if (cap != null && (0 <= cap && cap <= 500)) chSessKwh = cap; else chSessKwh = null;
        }

        // engRunning is null when rpm is unknown, and true only above 300.
        Boolean engRunning = (rpm != null) ? (rpm > 300) : null;

        Double acWorking = vc.readNumericFeature("Gb.GB_AIR_CONDITIONING_WORKING_COMMAND", "int");
        if (acWorking == null || !(0 <= acWorking && acWorking <= 3)) acWorking = null;
        Boolean acOn = (acWorking != null) ? (acWorking >= 1) : null;

        EnergySample sample = new EnergySample(
                ts,
                odoKm,
                remKwh,
                ecTotKwh,
                fcTotL,
                fuelPct,
                charging,
                speedKmh,
                gun,
                socRaw,
                socComputed,
                voltV,
                ampA,
                minMv,
                maxMv,
                minTC,
                maxTC,
                chSessKwh,
                engRunning,
                acOn
        );


        // The sample is discarded unless it has an odometer value or remaining energy or fuel
        // level. Speed or state of charge alone is not enough.
        boolean hasEnergy = remKwh != null || fuelPct != null;
        if (odoKm == null && !hasEnergy) {
            return null;
        }
        return sample;
    }
}
