package unnamed;

/**
 * One reading of the traction battery and charging state from the car. Every value is null when
 * the car did not report it or reported something out of range.
 */
public final class BatteryData {
    public final Double soc;
    public final Double socBattery;
    public final Double soh;
    public final Double remainKwh;
    public final Double rangeKm;
    public final Double fuelRangeKm;
    public final Double fuelPct;
    public final Double cellMinMv;
    public final Double cellMaxMv;
    public final Double tempMin;
    public final Double tempMax;
    public final Double hvV;
    public final Double hvA;
    public final Integer gun;
    public final Double fullChargeSec;
    public final Double socLimit;
    public final Double totalConsumption;
    public final Boolean socSave;
    public final Double drSocTarget;
    public final Double remainingPower;

    // The same readings under the names the screens, reports and widget read them by.
    public final Double socDisplay;
    public final Double socPercent;
    public final Double level;
    public final Double socSecondary;
    public final Double socFallback;
    public final Double bmsSoc;
    public final Double altLevel;
    public final Double stateOfHealth;
    public final Double remainingEnergy;
    public final Double remainingKwh;
    public final Double electricRange;
    public final Double fuelRange;
    public final Double fuelLevel;
    public final Double fuelPercent;
    public final Double minCellVoltage;
    public final Double minCellMv;
    public final Double maxCellVoltage;
    public final Double maxCellMv;
    public final Double minTemperature;
    public final Double minTemp;
    public final Double maxTemperature;
    public final Double maxTemp;
    public final Double hvVoltage;
    public final Double highVoltage;
    public final Double voltage;
    public final Double hvCurrent;
    public final Double highVoltageCurrent;
    public final Double current;
    public final Integer chargeState;
    public final Integer chargeGunState;
    public final Integer gunState;
    public final Double chargeSecondsLeft;
    public final Double timeToFull;
    public final Double secondsToFull;
    public final Double chargeLimit;
    public final Double totalEnergyUsed;
    public final Double totalElecKwh;
    public final Boolean modeEnabled;
    public final Double modeTarget;
    public final Double modeInfo;
    public final Double modeValue;
    public final Double preciseLevel;
    public final Double levelReading;

    public BatteryData(Double soc, Double socBattery, Double soh, Double remainKwh, Double rangeKm,
            Double fuelRangeKm, Double fuelPct, Double cellMinMv, Double cellMaxMv, Double tempMin,
            Double tempMax, Double hvV, Double hvA, Integer gun, Double fullChargeSec, Double socLimit,
            Double totalConsumption, Boolean socSave, Double drSocTarget, Double remainingPower) {
        this.soc = soc;
        this.socBattery = socBattery;
        this.soh = soh;
        this.remainKwh = remainKwh;
        this.rangeKm = rangeKm;
        this.fuelRangeKm = fuelRangeKm;
        this.fuelPct = fuelPct;
        this.cellMinMv = cellMinMv;
        this.cellMaxMv = cellMaxMv;
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.hvV = hvV;
        this.hvA = hvA;
        this.gun = gun;
        this.fullChargeSec = fullChargeSec;
        this.socLimit = socLimit;
        this.totalConsumption = totalConsumption;
        this.socSave = socSave;
        this.drSocTarget = drSocTarget;
        this.remainingPower = remainingPower;
        this.socDisplay = soc;
        this.socPercent = soc;
        this.level = soc;
        this.socSecondary = socBattery;
        this.socFallback = socBattery;
        this.bmsSoc = socBattery;
        this.altLevel = socBattery;
        this.stateOfHealth = soh;
        this.remainingEnergy = remainKwh;
        this.remainingKwh = remainKwh;
        this.electricRange = rangeKm;
        this.fuelRange = fuelRangeKm;
        this.fuelLevel = fuelPct;
        this.fuelPercent = fuelPct;
        this.minCellVoltage = cellMinMv;
        this.minCellMv = cellMinMv;
        this.maxCellVoltage = cellMaxMv;
        this.maxCellMv = cellMaxMv;
        this.minTemperature = tempMin;
        this.minTemp = tempMin;
        this.maxTemperature = tempMax;
        this.maxTemp = tempMax;
        this.hvVoltage = hvV;
        this.highVoltage = hvV;
        this.voltage = hvV;
        this.hvCurrent = hvA;
        this.highVoltageCurrent = hvA;
        this.current = hvA;
        this.chargeState = gun;
        this.chargeGunState = gun;
        this.gunState = gun;
        this.chargeSecondsLeft = fullChargeSec;
        this.timeToFull = fullChargeSec;
        this.secondsToFull = fullChargeSec;
        this.chargeLimit = socLimit;
        this.totalEnergyUsed = totalConsumption;
        this.totalElecKwh = totalConsumption;
        this.modeEnabled = socSave;
        this.modeTarget = drSocTarget;
        this.modeInfo = drSocTarget;
        this.modeValue = drSocTarget;
        this.preciseLevel = remainingPower;
        this.levelReading = remainingPower;
    }

    /** True when the car reported none of the readings. */
    public final boolean isEmpty() {
        return soc == null && socBattery == null && soh == null && remainKwh == null && rangeKm == null
                && fuelRangeKm == null && fuelPct == null && cellMinMv == null && cellMaxMv == null
                && tempMin == null && tempMax == null && hvV == null && hvA == null && gun == null
                && fullChargeSec == null && socLimit == null && totalConsumption == null
                && socSave == null && drSocTarget == null && remainingPower == null;
    }
}
