/*
 * Reads raw vehicle features through a ShizukuVehicleClient and turns them into BatteryData,
 * DriveSnapshot, MotorTemperatures and RpmReading values, replacing any reading outside a
 * plausible window with null. readEngineStatus calls readMotorTemperatures, which calls
 * readEngineSpeeds(true), so one status read also gathers motor speeds and temperatures. The
 * static helpers readFlag, readFirstInRange, readFirstTemperature and readMotorSpeed apply the
 * same filter-to-null pattern and take the reader as their first argument. The only state is the
 * client in source; nothing is cached, so every call queries the vehicle afresh.
 */
package unnamed;

import com.fennerex.offline.vehicle.IVehicleTester;

import java.util.Iterator;

/**
 * Every range test is a positive comparison, so a NaN reading fails it and becomes null exactly
 * like an out-of-range value.
 */
public final class VehicleDataReader {

    /**
     * All reads go through this client; readFirstTemperature also uses its service field directly
     * to resolve feature ids.
     */
    public final ShizukuVehicleClient source;

    /**
     * Case 1 and the default branch call getClass() on the client, which throws
     * NullPointerException for null, while variant 2 stores the argument unchecked; otherwise the
     * branches are identical.
     */
    public VehicleDataReader(ShizukuVehicleClient shizukuVehicleClient, int variant) {
        switch (variant) {
            case 1:
                shizukuVehicleClient.getClass();
                this.source = shizukuVehicleClient;
                return;
            case 2:
                this.source = shizukuVehicleClient;
                return;
            default:
                shizukuVehicleClient.getClass();
                this.source = shizukuVehicleClient;
                return;
        }
    }

    /**
     * Maps an int feature to a tri-state flag: a missing reading or one outside 0..3 gives null, 0
     * gives false and anything from 1 to 3 gives true, so 2 yields true and 0.5 yields false.
     */
    public static final Boolean readFlag(VehicleDataReader reader, String key) {
        Double value = reader.source.readNumericFeature(key, "int");
        if (value != null && !(0.0 <= value && value <= 3.0)) {
            value = null;
        }
        if (value != null) {
            return value.doubleValue() >= 1.0;
        }
        return null;
    }

    /**
     * Tries the keys in order and returns the first reading within 50..600; for readings 40 then
     * 120 the first is skipped and 120 returned. Keys with no reading are skipped, and null
     * results when none qualifies, including for an empty key list.
     */
    public static final Double readFirstInRange(VehicleDataReader reader, String... keys) {
        for (String key : keys) {
            Double value = reader.source.readNumericFeature(key, "int");
            if (value != null && 50.0 <= value && value <= 600.0) {
                return value.doubleValue();
            }
        }
        return null;
    }

    /**
     * Same first-match walk as readFirstInRange but with a -39..200 window, and each key must
     * first resolve to a feature id through the client's service; a key that does not resolve is
     * skipped without being read.
     */
    public static final Double readFirstTemperature(VehicleDataReader reader, String... keys) {
        ShizukuVehicleClient source = reader.source;
        for (String key : keys) {
            // The service is fetched per key, so with no service every key counts as unresolved
            // and the method returns null.
            IVehicleTester tester = source.service;
            int featureId;
            Integer resolved;
            // resolveFeature signals an unknown key with Integer.MIN_VALUE, which is turned into
            // null here.
            if (tester != null && (featureId = tester.resolveFeature(key)) != Integer.MIN_VALUE) {
                resolved = featureId;
            } else {
                resolved = null;
            }
            // Only keys whose resolved feature id lies outside 0..65535 are read.
            if (resolved != null && !(resolved >= 0 && resolved < 65536)) {
                Double value = source.readNumericFeature(key, "int");
                // A reading of -40 or 201 is rejected and the loop moves on to the next key
                // instead of returning.
                if (value != null && -39.0 <= value && value <= 200.0) {
                    return value.doubleValue();
                }
            }
        }
        return null;
    }

    /**
     * Reports speed as a magnitude: the sign is dropped and only magnitudes 2..30000 are kept, so
     * -1500.7 gives 1500 after the int cast truncates, while 0 or 1.5 gives null;
     * readMotorTemperatures relies on that null to discard zero temperatures.
     */
    public static final Integer readMotorSpeed(VehicleDataReader reader, String key) {
        Double value = reader.source.readNumericFeature(key, "int");
        if (value != null) {
            double abs = Math.abs(value.doubleValue());
            if (2.0 <= abs && abs <= 30000.0) {
                return (int) Math.abs(value.doubleValue());
            }
        }
        return null;
    }

    /**
     * Reads each battery, range and charging feature with its own type hint and window, nulling
     * anything outside it, and packs the results into one BatteryData; every value is independent
     * except remainingPower, which is checked against evRemainingPercent.
     */
    public final BatteryData readBatteryStatus() {
        ShizukuVehicleClient source = this.source;

        Double evRemainingPercent = source.readNumericFeature("Statistic.STATISTIC_ELEC_PERCENTAGE", "double");
        if (evRemainingPercent != null && !(0.0 <= evRemainingPercent && evRemainingPercent <= 100.0)) {
            evRemainingPercent = null;
        }
        Double hybridSocPercent = source.readNumericFeature("Statistic.STATISTIC_SOC_BATTERY_PERCENTAGE", "int");
        if (hybridSocPercent != null && !(0.0 <= hybridSocPercent && hybridSocPercent <= 100.0)) {
            hybridSocPercent = null;
        }
        Double minBatteryTempRaw = source.readNumericFeature("Statistic.STATISTIC_LOWEST_BATTERY_TEMP", "int");
        if (minBatteryTempRaw != null && !(0.0 <= minBatteryTempRaw && minBatteryTempRaw <= 200.0)) {
            minBatteryTempRaw = null;
        }
        // Battery temperatures carry a 40 offset: raw 65 becomes 25 °C, and the accepted raw range
        // 0..200 maps to -40..160 °C.
        Double batteryMinTempC = minBatteryTempRaw != null ? Double.valueOf(minBatteryTempRaw.doubleValue() - 40.0d) : null;
        Double maxBatteryTempRaw = source.readNumericFeature("Statistic.STATISTIC_HIGHEST_BATTERY_TEMP", "int");
        if (maxBatteryTempRaw != null && !(0.0 <= maxBatteryTempRaw && maxBatteryTempRaw <= 200.0)) {
            maxBatteryTempRaw = null;
        }
        Double batteryMaxTempC = maxBatteryTempRaw != null ? Double.valueOf(maxBatteryTempRaw.doubleValue() - 40.0d) : null;
        Double batteryHealth = source.readNumericFeature("Statistic.STATISTIC_BATTERY_HEALTHY_INDEX", "int");
        if (batteryHealth != null && !(1.0 <= batteryHealth && batteryHealth <= 100.0)) {
            batteryHealth = null;
        }
        Double remainingEnergy = source.readNumericFeature("Power.POWER_BATTERY_REMAIN_ELECTRICITY", "double");
        // Unlike most checks this one also rejects zero, so a remaining energy of exactly 0 is
        // reported as null.
        if (remainingEnergy == null || !(remainingEnergy > 0.0) || !(remainingEnergy <= 500.0)) {
            remainingEnergy = null;
        }
        Double elecRange = source.readNumericFeature("Statistic.STATISTIC_ELEC_DRIVING_RANGE", "int");
        if (elecRange != null && !(0.0 <= elecRange && elecRange <= 999.0)) {
            elecRange = null;
        }
        Double fuelRange = source.readNumericFeature("Statistic.STATISTIC_FUEL_DRIVING_RANGE", "int");
        if (fuelRange != null && !(0.0 <= fuelRange && fuelRange <= 4000.0)) {
            fuelRange = null;
        }
        Double fuelPercent = source.readNumericFeature("Statistic.STATISTIC_FUEL_PERCENTAGE", "auto");
        if (fuelPercent != null && !(0.0 <= fuelPercent && fuelPercent <= 100.0)) {
            fuelPercent = null;
        }
        Double minCellVoltage = source.readNumericFeature("Statistic.STATISTIC_LOWEST_BATTERY_VOLTAGE", "int");
        if (minCellVoltage != null && !(1000.0 <= minCellVoltage && minCellVoltage <= 5000.0)) {
            minCellVoltage = null;
        }
        Double maxCellVoltage = source.readNumericFeature("Statistic.STATISTIC_HIGHEST_BATTERY_VOLTAGE", "int");
        if (maxCellVoltage != null && !(1000.0 <= maxCellVoltage && maxCellVoltage <= 5000.0)) {
            maxCellVoltage = null;
        }
        Double chargeVoltage = source.readNumericFeature("Charging.CHARGING_CHARGE_BATTERY_VOLT", "int");
        if (chargeVoltage != null && !(10.0 <= chargeVoltage && chargeVoltage <= 1200.0)) {
            chargeVoltage = null;
        }
        Double chargeCurrent = source.readNumericFeature("Charging.CHARGING_CHARGE_CURRENT", "double");
        if (chargeCurrent != null && !(-1500.0 <= chargeCurrent && chargeCurrent <= 1500.0)) {
            chargeCurrent = null;
        }
        Double gunStateRaw = source.readNumericFeature("Charging.CHARGING_GUN_CONNECT_STATE", "int");
        if (gunStateRaw != null && !(0.0 <= gunStateRaw && gunStateRaw <= 9.0)) {
            gunStateRaw = null;
        }
        // The range check runs before the cast, so only codes 0..9 reach the int, with any
        // fraction truncated.
        Integer gunState = gunStateRaw != null ? Integer.valueOf((int) gunStateRaw.doubleValue()) : null;
        Double fullChargeSeconds = source.readNumericFeature("Charging.CHARGING_CURRENT_FULL_CHARGE_REMAINING_SECONDS", "int");
        if (fullChargeSeconds != null && !(1.0 <= fullChargeSeconds && fullChargeSeconds <= 360000.0)) {
            fullChargeSeconds = null;
        }
        Double socLimit = source.readNumericFeature("Charging.CHARGING_CHARGE_SOC_LIMIT", "int");
        if (socLimit != null && !(10.0 <= socLimit && socLimit <= 100.0)) {
            socLimit = null;
        }
        Double totalConsumption = source.readNumericFeature("Statistic.STATISTIC_TOTAL_ELEC_CONSUMPTION", "double");
        // Zero is accepted here but 1E7 or more is not; a missing reading stays null.
        if (totalConsumption == null || !(totalConsumption >= 0.0) || !(totalConsumption < 1E07)) {
            totalConsumption = null;
        }
        Double socSaveRaw = source.readNumericFeature("Charging.CHARGING_SOC_SAVE_SWITCH", "int");
        // Only codes 1 and 2 are meaningful: 2 maps to true, 1 to false and anything else to null.
        if (socSaveRaw != null && socSaveRaw.doubleValue() != 1.0 && socSaveRaw.doubleValue() != 2.0) {
            socSaveRaw = null;
        }
        Boolean socSaveEnabled = socSaveRaw != null ? Boolean.valueOf(socSaveRaw.doubleValue() == 2.0) : null;
        Double drSocTarget = source.readNumericFeature("Setting.SET_DR_SOC_TARGET", "int");
        if (drSocTarget != null && !(1.0 <= drSocTarget && drSocTarget <= 100.0)) {
            drSocTarget = null;
        }
        // The raw value is scaled by a tenth and kept only if within 1.5 of the charge percentage:
        // raw 805 gives 80.5, kept against 80 (difference 0.5) but dropped against 78 (difference
        // 2.5); with no percentage reading the result is null.
        Double remainingPowerRaw = source.readNumericFeature("Statistic.STATISTIC_REMAINING_BATTERY_POWER", "auto");
        double scaled;
        Double remainingPower;
        // Accepted only when it agrees with the reported charge percentage.
        if (remainingPowerRaw != null && evRemainingPercent != null && !(remainingPowerRaw < 0.0) && !(remainingPowerRaw > 1000.0)
                && Math.abs((scaled = remainingPowerRaw.doubleValue() / 10.0) - evRemainingPercent.doubleValue()) <= 1.5) {
            remainingPower = scaled;
        } else {
            remainingPower = null;
        }

        // Arguments are positional, so this order must follow the BatteryData constructor; it
        // differs from the order the values were read in.
        return new BatteryData(
                evRemainingPercent,
                hybridSocPercent,
                batteryHealth,
                remainingEnergy,
                elecRange,
                fuelRange,
                fuelPercent,
                minCellVoltage,
                maxCellVoltage,
                batteryMinTempC,
                batteryMaxTempC,
                chargeVoltage,
                chargeCurrent,
                gunState,
                fullChargeSeconds,
                socLimit,
                totalConsumption,
                socSaveEnabled,
                drSocTarget,
                remainingPower
        );
    }

    /**
     * Builds a DriveSnapshot by first collecting motor speeds and temperatures, then reading
     * engine, fluid, charging, low-voltage and driving features; fuel, charge voltage and charge
     * current are read again with the same windows as readBatteryStatus, so the two snapshots
     * agree only while those windows match.
     */
    public final DriveSnapshot readEngineStatus() {
        MotorTemperatures motorTemps = readMotorTemperatures();
        Integer engineRpm = motorTemps.engineRpm;
        // The water temperature is the first of the two keys whose reading passes this check; if
        // neither passes, waterTemp stays null.
        Invokable waterTempCheck = new EntryFormatter(18);
        String[] waterTempKeys = {"Energy.ENERGY_ENGINE_THERMOSTAT_WATER_TEMPERATURE", "Statistic.STATISTIC_WATER_TEMPERATURE"};
        ShizukuVehicleClient source = this.source;
        Double waterTemp = null;
        for (String key : waterTempKeys) {
            Double value = source.readNumericFeature(key, "int");
            if (value != null && (Boolean) waterTempCheck.invoke(value)) {
                waterTemp = value.doubleValue();
                break;
            }
        }
        Double intakeAirTemp = source.readNumericFeature("Energy.ENERGY_INTAKE_AIR_TEMPERATURE", "int");
        if (intakeAirTemp != null && !(-60.0 <= intakeAirTemp && intakeAirTemp <= 120.0)) {
            intakeAirTemp = null;
        }
        Double oilLevelSettingRaw = source.readNumericFeature("Setting.SET_ENGINE_OIL_LEVEL", "int");
        if (oilLevelSettingRaw != null && !(0.0 <= oilLevelSettingRaw && oilLevelSettingRaw <= 13.0)) {
            oilLevelSettingRaw = null;
        }
        Integer oilLevelSetting = oilLevelSettingRaw != null ? Integer.valueOf((int) oilLevelSettingRaw.doubleValue()) : null;
        Boolean lowOilLevel = LicenseManager.parseFlag(source, "Instrument.INSTRUMENT_DD_FAULT_LOW_OIL_LEVEL");
        Boolean highOilLevel = LicenseManager.parseFlag(source, "Instrument.INSTRUMENT_DD_FAULT_HIGH_OIL_LEVEL");
        Boolean lowOilPressure = LicenseManager.parseFlag(source, "Instrument.INSTRUMENT_LOW_OIL_PRESSURE",
                "Instrument.INSTRUMENT_DD_FAULT_INSUFFICIENT_OIL_PRESSURE");
        Boolean checkOilMonitoring = LicenseManager.parseFlag(source, "Instrument.INSTRUMENT_DD_FAULT_CHECK_OIL_MONITORING_SYSTEM");
        Double engineOilLevelRaw = source.readNumericFeature("Engine.ENGINE_OIL_LEVEL", "int");
        if (engineOilLevelRaw != null && !(0.0 <= engineOilLevelRaw && engineOilLevelRaw <= 254.0)) {
            engineOilLevelRaw = null;
        }
        Integer engineOilLevel = engineOilLevelRaw != null ? Integer.valueOf((int) engineOilLevelRaw.doubleValue()) : null;
        OilState oilState = new OilState(oilLevelSetting, lowOilLevel, highOilLevel, lowOilPressure, checkOilMonitoring, engineOilLevel);
        Double coolantLevelRaw = source.readNumericFeature("Engine.ENGINE_COOLANT_LEVEL", "int");
        if (coolantLevelRaw != null && !(0.0 <= coolantLevelRaw && coolantLevelRaw <= 3.0)) {
            coolantLevelRaw = null;
        }
        // Coolant here and brake fluid further down follow the readFlag rule: raw 0..3 accepted, 1
        // or more means true.
        Boolean coolantOk = coolantLevelRaw != null ? Boolean.valueOf(coolantLevelRaw.doubleValue() >= 1.0) : null;
        Boolean catalystHeating = readFlag(this, "Engine.ENGINE_CATALYST_HEATING_FLAG");
        Double fuelPercent = source.readNumericFeature("Statistic.STATISTIC_FUEL_PERCENTAGE", "auto");
        if (fuelPercent != null && !(0.0 <= fuelPercent && fuelPercent <= 100.0)) {
            fuelPercent = null;
        }
        Double fuelRange = source.readNumericFeature("Statistic.STATISTIC_FUEL_DRIVING_RANGE", "int");
        if (fuelRange != null && !(0.0 <= fuelRange && fuelRange <= 4000.0)) {
            fuelRange = null;
        }
        // A missing engine speed counts as 0, so the engine is reported running only when a speed
        // above 50 rpm was read; exactly 50 gives false.
        boolean engineRunning = (engineRpm != null ? engineRpm.intValue() : 0) > 50;
        Double chargeVoltage = source.readNumericFeature("Charging.CHARGING_CHARGE_BATTERY_VOLT", "int");
        if (chargeVoltage != null && !(10.0 <= chargeVoltage && chargeVoltage <= 1200.0)) {
            chargeVoltage = null;
        }
        Double chargeCurrent = source.readNumericFeature("Charging.CHARGING_CHARGE_CURRENT", "double");
        if (chargeCurrent != null && !(-1500.0 <= chargeCurrent && chargeCurrent <= 1500.0)) {
            chargeCurrent = null;
        }
        Double insulation = source.readNumericFeature("Gb.GB_INSULATION_VALUE", "int");
        if (insulation != null && !(1.0 <= insulation && insulation <= 60000.0)) {
            insulation = null;
        }
        Double bmcInsulation = source.readNumericFeature("Gb.GB_BMC_INSULATION_VALUE", "int");
        if (bmcInsulation != null && !(1.0 <= bmcInsulation && bmcInsulation <= 60000.0)) {
            bmcInsulation = null;
        }
        Double maxChargeCurrent = source.readNumericFeature("Statistic.STATISTIC_MAX_CHARGE_CURRENT_ALLOW", "int");
        if (maxChargeCurrent != null && !(0.0 <= maxChargeCurrent && maxChargeCurrent <= 1000.0)) {
            maxChargeCurrent = null;
        }
        // The first of the three sources reading between 6 and 16 V wins; a 0 on the first key
        // falls through to the second.
        String[] lowVoltageKeys = {"Power.POWER_LOW_VOLTAGE", "Bodywork.BODYWORK_BATTERY_VOLTAGE_LEVEL", "Ota.OTA_BATTERY_VOLTAGE"};
        Double lowVoltage = null;
        for (String key : lowVoltageKeys) {
            Double value = source.readNumericFeature(key, "auto");
            if (value != null && 6.0 <= value && value <= 16.0) {
                lowVoltage = value.doubleValue();
                break;
            }
        }
        Double lowVoltageCurrent = source.readNumericFeature("Energy.ENERGY_LOW_VOLTAGE_SIDE_CURRENT", "auto");
        if (lowVoltageCurrent != null && !(0.0 <= lowVoltageCurrent && lowVoltageCurrent <= 300.0)) {
            lowVoltageCurrent = null;
        }
        Double compressorPower = source.readNumericFeature("Power.POWER_COMPRESSOR_CONSUME_POWER", "auto");
        if (compressorPower != null && !(0.0 <= compressorPower && compressorPower <= 15.0)) {
            compressorPower = null;
        }
        Boolean airConditioningOn = readFlag(this, "Gb.GB_AIR_CONDITIONING_WORKING_COMMAND");
        Boolean epbState = readFlag(this, "Gearbox.GEARBOX_EPB_STATE");
        Double brakeFluidRaw = source.readNumericFeature("Gearbox.GEARBOX_BRAKE_FLUID_LEVEL", "int");
        if (brakeFluidRaw != null && !(0.0 <= brakeFluidRaw && brakeFluidRaw <= 3.0)) {
            brakeFluidRaw = null;
        }
        Boolean brakeFluidOk = brakeFluidRaw != null ? Boolean.valueOf(brakeFluidRaw.doubleValue() >= 1.0) : null;
        Double vacuumPumpRaw = source.readNumericFeature("Gb.GB_VACUUM_PUMP_SYSTEM_FAILURE", "int");
        if (vacuumPumpRaw != null && !(0.0 <= vacuumPumpRaw && vacuumPumpRaw <= 9.0)) {
            vacuumPumpRaw = null;
        }
        Boolean vacuumPumpFault;
        if (vacuumPumpRaw != null) {
            double value = vacuumPumpRaw.doubleValue();
            // Codes from 1 to 2 report a fault; 0 and values above 2 up to 9 report none, and
            // anything else was already nulled.
            vacuumPumpFault = 1.0 <= value && value <= 2.0;
        } else {
            vacuumPumpFault = null;
        }
        Double speed = source.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
        if (speed != null && !(0.0 <= speed && speed <= 300.0)) {
            speed = null;
        }
        // The first key with a depth in 0..100 is used; 0 counts as a valid depth and stops the
        // search.
        String[] acceleratorKeys = {"Speed.SPEED_VIRTUAL_ACCELERATOR_DEPTH", "Speed.SPEED_ACCELERATOR_S"};
        Double acceleratorDepth = null;
        for (String key : acceleratorKeys) {
            Double value = source.readNumericFeature(key, "int");
            if (value != null && 0.0 <= value && value <= 100.0) {
                acceleratorDepth = value.doubleValue();
                break;
            }
        }
        Boolean brakePedal = readFlag(this, "Bodywork.BODYWORK_BRAKE_PEDAL_STATE");

        // Positional like BatteryData; the second argument is always null here and the motor
        // fields are copied from motorTemps.
        return new DriveSnapshot(
                engineRpm,
                null,
                waterTemp,
                intakeAirTemp,
                oilState,
                coolantOk,
                catalystHeating,
                fuelPercent,
                fuelRange,
                engineRunning,
                motorTemps.hybridRpm,
                motorTemps.electricRpm,
                motorTemps.frontMotor,
                motorTemps.rearMotor,
                motorTemps.frontIpm,
                motorTemps.motorTemps,
                motorTemps.transOilTemp,
                chargeVoltage,
                chargeCurrent,
                insulation,
                bmcInsulation,
                maxChargeCurrent,
                lowVoltage,
                lowVoltageCurrent,
                compressorPower,
                airConditioningOn,
                epbState,
                brakeFluidOk,
                vacuumPumpFault,
                speed,
                acceleratorDepth,
                brakePedal
        );
    }

    /**
     * Collects motor speeds with readEngineSpeeds(true) and the motor temperatures; a temperature
     * of exactly 0 is treated as no data unless the matching motor speed is present.
     */
    public final MotorTemperatures readMotorTemperatures() {
        // hybridRpm holds the front motor speed from this reading and gates the front motor and
        // front IPM temperatures below.
        RpmReading engineSpeeds = readEngineSpeeds(true);
        Integer hybridRpm = engineSpeeds.front;

        ArrayListBuilder allocator = SharedHelpers.newRingBuffer();
        Iterator it = ArrayUtils.listOf(new AppEntry[]{new AppEntry("Передний левый", "Gb.GB_LEFT_FRONT_MOTOR_TEMP"), new AppEntry("Передний правый", "Gb.GB_RIGHT_FRONT_MOTOR_TEMP"), new AppEntry("Задний левый", "Gb.GB_LEFT_REAR_MOTOR_TEMP"), new AppEntry("Задний правый", "Gb.GB_RIGHT_REAR_MOTOR_TEMP")}).iterator();
        while (it.hasNext()) {
            AppEntry appEntry = (AppEntry) it.next();
            String label = (String) appEntry.first;
            Double temp = readFirstTemperature(this, (String) appEntry.second);
            // A corner motor contributes a label/temperature pair only when readFirstTemperature
            // returns a non-zero value, so a 0.0 corner is left out of the list entirely.
            if (temp != null && temp.doubleValue() != 0.0) {
                allocator.add(new AppEntry(label, Double.valueOf(temp.doubleValue())));
            }
        }
        ArrayListBuilder list = SharedHelpers.acquireOrEmpty(allocator);
        Integer engineRpm = engineSpeeds.engine;
        Integer electricRpm = engineSpeeds.rear;
        Double front = readFirstTemperature(this, "Gb.GB_FRONT_MOTOR_TEMP_DM40", "Gb.GB_FRONT_MOTOR_TEMP");
        // A 0.0 front temperature survives only when the front speed is non-null, meaning its
        // magnitude passed readMotorSpeed's 2..30000 window: 0.0 with speed 800 stays 0.0, 0.0
        // with no speed becomes null, and a non-zero temperature is kept either way.
        Double frontMotor = front != null && (front.doubleValue() != 0.0d || hybridRpm != null) ? front : null;
        Double rear = readFirstTemperature(this, "Gb.GB_TREAR_MOTOR_TEMP_DM40", "Gb.GB_TREAR_MOTOR_TEMP");
        // The rear motor applies the same rule keyed on the rear motor speed, and the front IPM
        // below reuses the front speed.
        Double rearMotor = rear != null && (rear.doubleValue() != 0.0d || electricRpm != null) ? rear : null;
        Double ipm = readFirstTemperature(this, "Gb.GB_FRONT_MOTOR_IPM_TEMP_DM40", "Gb.GB_FRONT_MOTOR_IPM_TEMP");
        Double frontIpm = ipm != null && (ipm.doubleValue() != 0.0d || hybridRpm != null) ? ipm : null;
        // Read directly rather than through readFirstTemperature, so no feature-id resolution
        // gates it, though the -39..200 window is the same.
        Double transOilTemp = this.source.readNumericFeature("Power.POWER_TRANSMISSION_OIL_TEMPERATURE", "int");
        if (transOilTemp != null && !(-39.0 <= transOilTemp && transOilTemp <= 200.0)) {
            transOilTemp = null;
        }

        return new MotorTemperatures(engineRpm, hybridRpm, electricRpm, frontMotor, rearMotor, frontIpm, list, transOilTemp);
    }

    /**
     * Engine speed is always read; the flag decides whether the front and rear motor speeds are
     * also read, and when false both are null without any query.
     */
    public final RpmReading readEngineSpeeds(boolean hybridRpm) {
        ShizukuVehicleClient source = this.source;

        Double engineRpmRaw = source.readNumericFeature("Engine.ENGINE_SPEED", "int");
        Integer engineRpm;
        // Accepts 0..7500 rpm and truncates, so 812.9 becomes 812 and 7600 becomes null.
        if (engineRpmRaw != null && 0.0 <= engineRpmRaw && engineRpmRaw <= 7500.0) {
            engineRpm = (int) engineRpmRaw.doubleValue();
        } else {
            engineRpm = null;
        }
        if (!hybridRpm) {
            return new RpmReading(engineRpm, null, null);
        }
        return new RpmReading(engineRpm, readMotorSpeed(this, "Engine.ENGINE_FRONT_MOTOR_SPEED"), readMotorSpeed(this, "Engine.ENGINE_REAR_MOTOR_SPEED"));
    }
}
