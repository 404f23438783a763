/*
 * Immutable record of one set of vehicle readings, with value equality, hashing and a
 * field-by-field text form. Most readings are boxed and may be null; engineRunning is primitive,
 * and cornerMotorTempC is null-checked in the constructor. copyWithEngineHours derives a new
 * snapshot from an existing one and changes only engineHours. equals, hashCode and toString each
 * walk all 32 fields in declaration order. A new field therefore has to be added to the
 * constructor, the copy method and all three of those methods, or equal snapshots could hash
 * differently.
 */
package unnamed;

import java.util.List;

public final class DriveSnapshot
{
    /**
     * Boxed, so a reading can be null; a null hashes as 0 and prints as "null".
     */
    public final Integer engineRpm;

    /**
     * May be null; this is the one field that copyWithEngineHours replaces.
     */
    public final EngineHours engineHours;

    /**
     * Nullable, and the constructor stores any value without range checks.
     */
    public final Double coolantTempC;

    public final Double intakeTempC;

    /**
     * The constructor does not check this field, yet equals and hashCode call methods on it
     * directly, so both throw NullPointerException if it is null.
     */
    public final OilState oil;

    /**
     * Holds true, false or null; a null hashes as 0, unlike Boolean's 1231 for true or 1237 for
     * false.
     */
    public final Boolean coolantLevelLow;

    public final Boolean catalystHeating;

    public final Double fuelPercent;

    public final Double fuelRangeKm;

    /**
     * Primitive, so it is always present; equals compares it with ==, and hashCode folds it in
     * through Format.combineBooleanHash.
     */
    public final boolean engineRunning;

    /**
     * Integer.hashCode is the value itself, so a value of 3000 adds 3000 to the running hash
     * before the next multiply by 31.
     */
    public final Integer frontMotorRpm;

    public final Integer rearMotorRpm;

    public final Double frontMotorTempC;

    public final Double rearMotorTempC;

    public final Double frontInverterTempC;

    /**
     * Raw List that the constructor requires to be non-null; it is stored by reference, so later
     * changes to the list show up in this snapshot's equals, hashCode and toString.
     */
    public final List cornerMotorTempC;

    public final Double transOilTempC;

    public final Double hvVolt;

    public final Double hvCurrentA;

    public final Double insulationKohm;

    public final Double bmcInsulationKohm;

    public final Double maxChargeCurrentAllowA;

    public final Double lowVoltV;

    public final Double dcdcCurrentA;

    public final Double compressorPowerKw;

    public final Boolean acWorking;

    public final Boolean epbOn;

    public final Boolean brakeFluidLow;

    public final Boolean vacuumPumpFault;

    public final Double speedKmh;

    public final Double accelPedalPercent;

    /**
     * The last field; its hash is added without the trailing multiply by 31.
     */
    public final Boolean brakePressed;

    /**
     * Reads every field of snapshot into a local, then builds a new instance with the given
     * engineHours in place of the old value. The list reference is passed along rather than
     * copied, so the original and the copy share one list. A null snapshot throws
     * NullPointerException on the first field read.
     */
    public static DriveSnapshot copyWithEngineHours(DriveSnapshot snapshot, EngineHours engineHours)
    {
        Integer engineRpm = snapshot.engineRpm;
        Double coolantTempC = snapshot.coolantTempC;
        Double intakeTempC = snapshot.intakeTempC;
        OilState oil = snapshot.oil;
        Boolean coolantLevelLow = snapshot.coolantLevelLow;
        Boolean catalystHeating = snapshot.catalystHeating;
        Double fuelPercent = snapshot.fuelPercent;
        Double fuelRangeKm = snapshot.fuelRangeKm;
        boolean engineRunning = snapshot.engineRunning;
        Integer frontMotorRpm = snapshot.frontMotorRpm;
        Integer rearMotorRpm = snapshot.rearMotorRpm;
        Double frontMotorTempC = snapshot.frontMotorTempC;
        Double rearMotorTempC = snapshot.rearMotorTempC;
        Double frontInverterTempC = snapshot.frontInverterTempC;
        List cornerMotorTempC = snapshot.cornerMotorTempC;
        Double transOilTempC = snapshot.transOilTempC;
        Double hvVolt = snapshot.hvVolt;
        Double hvCurrentA = snapshot.hvCurrentA;
        Double insulationKohm = snapshot.insulationKohm;
        Double bmcInsulationKohm = snapshot.bmcInsulationKohm;
        Double maxChargeCurrentAllowA = snapshot.maxChargeCurrentAllowA;
        Double lowVoltV = snapshot.lowVoltV;
        Double dcdcCurrentA = snapshot.dcdcCurrentA;
        Double compressorPowerKw = snapshot.compressorPowerKw;
        Boolean acWorking = snapshot.acWorking;
        Boolean epbOn = snapshot.epbOn;
        Boolean brakeFluidLow = snapshot.brakeFluidLow;
        Boolean vacuumPumpFault = snapshot.vacuumPumpFault;
        Double speedKmh = snapshot.speedKmh;
        Double accelPedalPercent = snapshot.accelPedalPercent;
        Boolean brakePressed = snapshot.brakePressed;
        // Fails before construction if the source list is null; the constructor repeats the same
        // check.
        cornerMotorTempC.getClass();
        return new DriveSnapshot(engineRpm, engineHours, coolantTempC, intakeTempC, oil, coolantLevelLow,
                catalystHeating, fuelPercent, fuelRangeKm, engineRunning, frontMotorRpm, rearMotorRpm,
                frontMotorTempC, rearMotorTempC, frontInverterTempC, cornerMotorTempC, transOilTempC, hvVolt,
                hvCurrentA, insulationKohm, bmcInsulationKohm, maxChargeCurrentAllowA, lowVoltV, dcdcCurrentA,
                compressorPowerKw, acWorking, epbOn, brakeFluidLow, vacuumPumpFault, speedKmh, accelPedalPercent,
                brakePressed);
    }

    /**
     * The same reference returns true at once, and a non-DriveSnapshot, null included, returns
     * false. Otherwise fields are compared in declaration order, and the first mismatch drops out
     * of the nested ifs to return false. The break that reaches return true happens only when all
     * 32 fields match.
     */
    @Override
    public final boolean equals(Object other)
    {
        label0: {
            if (this != other) {
                if (other instanceof DriveSnapshot) {
                    DriveSnapshot driveSnapshot = (DriveSnapshot) other;
                    // Nullable fields are compared through Checks.areEqual, while oil uses its own
                    // equals and engineRunning uses ==.
                    if (Checks.areEqual(engineRpm, driveSnapshot.engineRpm))
                     if (Checks.areEqual(engineHours, driveSnapshot.engineHours))
                      if (Checks.areEqual(coolantTempC, driveSnapshot.coolantTempC))
                       if (Checks.areEqual(intakeTempC, driveSnapshot.intakeTempC))
                        if (oil.equals(driveSnapshot.oil))
                         if (Checks.areEqual(coolantLevelLow, driveSnapshot.coolantLevelLow))
                          if (Checks.areEqual(catalystHeating, driveSnapshot.catalystHeating))
                           if (Checks.areEqual(fuelPercent, driveSnapshot.fuelPercent))
                            if (Checks.areEqual(fuelRangeKm, driveSnapshot.fuelRangeKm))
                             if (engineRunning == driveSnapshot.engineRunning)
                              if (Checks.areEqual(frontMotorRpm, driveSnapshot.frontMotorRpm))
                               if (Checks.areEqual(rearMotorRpm, driveSnapshot.rearMotorRpm))
                                if (Checks.areEqual(frontMotorTempC, driveSnapshot.frontMotorTempC))
                                 if (Checks.areEqual(rearMotorTempC, driveSnapshot.rearMotorTempC))
                                  if (Checks.areEqual(frontInverterTempC, driveSnapshot.frontInverterTempC))
                                   if (Checks.areEqual(cornerMotorTempC, driveSnapshot.cornerMotorTempC))
                                    if (Checks.areEqual(transOilTempC, driveSnapshot.transOilTempC))
                                     if (Checks.areEqual(hvVolt, driveSnapshot.hvVolt))
                                      if (Checks.areEqual(hvCurrentA, driveSnapshot.hvCurrentA))
                                       if (Checks.areEqual(insulationKohm, driveSnapshot.insulationKohm))
                                        if (Checks.areEqual(bmcInsulationKohm, driveSnapshot.bmcInsulationKohm))
                                         if (Checks.areEqual(maxChargeCurrentAllowA,
                                         driveSnapshot.maxChargeCurrentAllowA))
                                          if (Checks.areEqual(lowVoltV, driveSnapshot.lowVoltV))
                                           if (Checks.areEqual(dcdcCurrentA, driveSnapshot.dcdcCurrentA))
                                            if (Checks.areEqual(compressorPowerKw, driveSnapshot.compressorPowerKw))
                                             if (Checks.areEqual(acWorking, driveSnapshot.acWorking))
                                              if (Checks.areEqual(epbOn, driveSnapshot.epbOn))
                                               if (Checks.areEqual(brakeFluidLow, driveSnapshot.brakeFluidLow))
                                                if (Checks.areEqual(vacuumPumpFault, driveSnapshot.vacuumPumpFault))
                                                 if (Checks.areEqual(speedKmh, driveSnapshot.speedKmh))
                                                  if (Checks.areEqual(accelPedalPercent, driveSnapshot.accelPedalPercent))
                                                   if (Checks.areEqual(brakePressed, driveSnapshot.brakePressed))
                                                       break label0;
                }
                // Reached on a type mismatch or on any failed comparison in the chain above.
                return false;
            }
        }
        return true;
    }

    /**
     * Rolling hash with multiplier 31 over the same 32 fields that equals compares, in the same
     * order. For example, engineRpm = 2 gives 2 * 31 = 62, and a null engineHours then gives (62 +
     * 0) * 31 = 1922. Integer overflow wraps silently, which a hash tolerates.
     */
    @Override
    public final int hashCode()
    {
        Integer integer0 = engineRpm;
        // Holds the brakePressed term, which stays 0 when that field is null.
        int hash = 0;
        int result = (integer0 == null ? 0 : integer0.hashCode()) * 31;
        EngineHours engineHours1 = engineHours;
        result = (result + (engineHours1 == null ? 0 : engineHours1.hashCode())) * 31;
        Double double0 = coolantTempC;
        result = (result + (double0 == null ? 0 : double0.hashCode())) * 31;
        Double double1 = intakeTempC;
        result = (result + (double1 == null ? 0 : double1.hashCode())) * 31;
        // oil is added without a null guard, matching its direct use in equals.
        result = (result + oil.hashCode()) * 31;
        Boolean boolean0 = coolantLevelLow;
        result = (result + (boolean0 == null ? 0 : boolean0.hashCode())) * 31;
        Boolean boolean1 = catalystHeating;
        result = (result + (boolean1 == null ? 0 : boolean1.hashCode())) * 31;
        Double double2 = fuelPercent;
        result = (result + (double2 == null ? 0 : double2.hashCode())) * 31;
        Double double3 = fuelRangeKm;
        // engineRunning has no box, so its term goes through Format.combineBooleanHash with the
        // running total and 31 instead of the null check used for the other fields.
        result = Format.combineBooleanHash((result + (double3 == null ? 0 : double3.hashCode())) * 31, 31, engineRunning);
        Integer integer1 = frontMotorRpm;
        result = (result + (integer1 == null ? 0 : integer1.hashCode())) * 31;
        Integer integer2 = rearMotorRpm;
        result = (result + (integer2 == null ? 0 : integer2.hashCode())) * 31;
        Double double4 = frontMotorTempC;
        result = (result + (double4 == null ? 0 : double4.hashCode())) * 31;
        Double double5 = rearMotorTempC;
        result = (result + (double5 == null ? 0 : double5.hashCode())) * 31;
        Double double6 = frontInverterTempC;
        result = (result + (double6 == null ? 0 : double6.hashCode())) * 31;
        // No null check is needed here because the constructor guarantees the list is non-null.
        result = (result + cornerMotorTempC.hashCode()) * 31;
        Double double7 = transOilTempC;
        result = (result + (double7 == null ? 0 : double7.hashCode())) * 31;
        Double double8 = hvVolt;
        result = (result + (double8 == null ? 0 : double8.hashCode())) * 31;
        Double double9 = hvCurrentA;
        result = (result + (double9 == null ? 0 : double9.hashCode())) * 31;
        Double double10 = insulationKohm;
        result = (result + (double10 == null ? 0 : double10.hashCode())) * 31;
        Double double11 = bmcInsulationKohm;
        result = (result + (double11 == null ? 0 : double11.hashCode())) * 31;
        Double double12 = maxChargeCurrentAllowA;
        result = (result + (double12 == null ? 0 : double12.hashCode())) * 31;
        Double double13 = lowVoltV;
        result = (result + (double13 == null ? 0 : double13.hashCode())) * 31;
        Double double14 = dcdcCurrentA;
        result = (result + (double14 == null ? 0 : double14.hashCode())) * 31;
        Double double15 = compressorPowerKw;
        result = (result + (double15 == null ? 0 : double15.hashCode())) * 31;
        Boolean boolean2 = acWorking;
        result = (result + (boolean2 == null ? 0 : boolean2.hashCode())) * 31;
        Boolean boolean3 = epbOn;
        result = (result + (boolean3 == null ? 0 : boolean3.hashCode())) * 31;
        Boolean boolean4 = brakeFluidLow;
        result = (result + (boolean4 == null ? 0 : boolean4.hashCode())) * 31;
        Boolean boolean5 = vacuumPumpFault;
        result = (result + (boolean5 == null ? 0 : boolean5.hashCode())) * 31;
        Double double16 = speedKmh;
        result = (result + (double16 == null ? 0 : double16.hashCode())) * 31;
        Double double17 = accelPedalPercent;
        result = (result + (double17 == null ? 0 : double17.hashCode())) * 31;
        Boolean boolean6 = brakePressed;
        if (boolean6 != null) {
            // Boolean.hashCode is 1231 for true and 1237 for false, so the final results for the
            // two values differ by 6.
            hash = boolean6.hashCode();
        }
        return result + hash;
    }

    /**
     * Produces "DriveSnapshot(" followed by name=value pairs in declaration order and a closing
     * parenthesis; concatenation prints null fields as "null" and renders the list through its own
     * toString.
     */
    @Override
    public final String toString()
    {
        return "DriveSnapshot(engineRpm=" + engineRpm + ", engineHours=" + engineHours
                + ", coolantTempC=" + coolantTempC + ", intakeTempC=" + intakeTempC + ", oil=" + oil
                + ", coolantLevelLow=" + coolantLevelLow + ", catalystHeating=" + catalystHeating
                + ", fuelPercent=" + fuelPercent + ", fuelRangeKm=" + fuelRangeKm
                + ", engineRunning=" + engineRunning + ", frontMotorRpm=" + frontMotorRpm
                + ", rearMotorRpm=" + rearMotorRpm + ", frontMotorTempC=" + frontMotorTempC
                + ", rearMotorTempC=" + rearMotorTempC + ", frontInverterTempC=" + frontInverterTempC
                + ", cornerMotorTempC=" + cornerMotorTempC + ", transOilTempC=" + transOilTempC
                + ", hvVolt=" + hvVolt + ", hvCurrentA=" + hvCurrentA
                + ", insulationKohm=" + insulationKohm + ", bmcInsulationKohm=" + bmcInsulationKohm
                + ", maxChargeCurrentAllowA=" + maxChargeCurrentAllowA
                + ", lowVoltV=" + lowVoltV + ", dcdcCurrentA=" + dcdcCurrentA
                + ", compressorPowerKw=" + compressorPowerKw + ", acWorking=" + acWorking
                + ", epbOn=" + epbOn + ", brakeFluidLow=" + brakeFluidLow
                + ", vacuumPumpFault=" + vacuumPumpFault + ", speedKmh=" + speedKmh
                + ", accelPedalPercent=" + accelPedalPercent + ", brakePressed=" + brakePressed + ")";
    }

    /**
     * Assigns all 32 arguments unchanged; only cornerMotorTempC is checked, and no range or unit
     * validation is done.
     */
    public DriveSnapshot(Integer engineRpm, EngineHours engineHours, Double coolantTempC,
            Double intakeTempC, OilState oil, Boolean coolantLevelLow, Boolean catalystHeating,
            Double fuelPercent, Double fuelRangeKm, boolean engineRunning, Integer frontMotorRpm,
            Integer rearMotorRpm, Double frontMotorTempC, Double rearMotorTempC, Double frontInverterTempC,
            List cornerMotorTempC, Double transOilTempC, Double hvVolt, Double hvCurrentA,
            Double insulationKohm, Double bmcInsulationKohm, Double maxChargeCurrentAllowA,
            Double lowVoltV, Double dcdcCurrentA, Double compressorPowerKw, Boolean acWorking,
            Boolean epbOn, Boolean brakeFluidLow, Boolean vacuumPumpFault, Double speedKmh,
            Double accelPedalPercent, Boolean brakePressed) {
        // Throws NullPointerException on a null list before any field is assigned.
        cornerMotorTempC.getClass();
        this.engineRpm = engineRpm;
        this.engineHours = engineHours;
        this.coolantTempC = coolantTempC;
        this.intakeTempC = intakeTempC;
        this.oil = oil;
        this.coolantLevelLow = coolantLevelLow;
        this.catalystHeating = catalystHeating;
        this.fuelPercent = fuelPercent;
        this.fuelRangeKm = fuelRangeKm;
        this.engineRunning = engineRunning;
        this.frontMotorRpm = frontMotorRpm;
        this.rearMotorRpm = rearMotorRpm;
        this.frontMotorTempC = frontMotorTempC;
        this.rearMotorTempC = rearMotorTempC;
        this.frontInverterTempC = frontInverterTempC;
        this.cornerMotorTempC = cornerMotorTempC;
        this.transOilTempC = transOilTempC;
        this.hvVolt = hvVolt;
        this.hvCurrentA = hvCurrentA;
        this.insulationKohm = insulationKohm;
        this.bmcInsulationKohm = bmcInsulationKohm;
        this.maxChargeCurrentAllowA = maxChargeCurrentAllowA;
        this.lowVoltV = lowVoltV;
        this.dcdcCurrentA = dcdcCurrentA;
        this.compressorPowerKw = compressorPowerKw;
        this.acWorking = acWorking;
        this.epbOn = epbOn;
        this.brakeFluidLow = brakeFluidLow;
        this.vacuumPumpFault = vacuumPumpFault;
        this.speedKmh = speedKmh;
        this.accelPedalPercent = accelPedalPercent;
        this.brakePressed = brakePressed;
    }
}
