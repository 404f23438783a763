package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Engine and electric motor readings: engine speed, front (hybrid) and rear (electric) motor
 * speeds, front and rear motor temperatures, the front inverter (IPM) temperature, the per-corner
 * motor temperatures as (label, temperature) pairs, and the transmission oil temperature. Missing
 * readings are null; the corner list may be empty. Several fields are also readable under a second
 * name (frontRpm, rearRpm, frontTemp, rearTemp, inverterTemp, cornerTemps, transmissionOilTemp).
 * Equality and hash cover the eight readings.
 */
public final class MotorTemperatures {
    public final Integer engineRpm;
    public final Integer hybridRpm;
    public final Integer electricRpm;
    public final Double frontMotor;
    public final Double rearMotor;
    public final Double frontIpm;
    public final List motorTemps;
    public final Double transOilTemp;

    public final Integer frontRpm;
    public final Integer rearRpm;
    public final Double frontTemp;
    public final Double rearTemp;
    public final Double inverterTemp;
    public final List cornerTemps;
    public final Double transmissionOilTemp;

    public MotorTemperatures(Integer engineRpm, Integer hybridRpm, Integer electricRpm, Double frontMotor,
            Double rearMotor, Double frontIpm, List motorTemps, Double transOilTemp) {
        this.engineRpm = engineRpm;
        this.hybridRpm = hybridRpm;
        this.electricRpm = electricRpm;
        this.frontMotor = frontMotor;
        this.rearMotor = rearMotor;
        this.frontIpm = frontIpm;
        this.motorTemps = motorTemps;
        this.transOilTemp = transOilTemp;
        this.frontRpm = hybridRpm;
        this.rearRpm = electricRpm;
        this.frontTemp = frontMotor;
        this.rearTemp = rearMotor;
        this.inverterTemp = frontIpm;
        this.cornerTemps = motorTemps;
        this.transmissionOilTemp = transOilTemp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MotorTemperatures)) {
            return false;
        }
        MotorTemperatures that = (MotorTemperatures) other;
        return Objects.equals(this.engineRpm, that.engineRpm)
                && Objects.equals(this.hybridRpm, that.hybridRpm)
                && Objects.equals(this.electricRpm, that.electricRpm)
                && Objects.equals(this.frontMotor, that.frontMotor)
                && Objects.equals(this.rearMotor, that.rearMotor)
                && Objects.equals(this.frontIpm, that.frontIpm)
                && Objects.equals(this.motorTemps, that.motorTemps)
                && Objects.equals(this.transOilTemp, that.transOilTemp);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.engineRpm, this.hybridRpm, this.electricRpm, this.frontMotor, this.rearMotor,
                this.frontIpm, this.motorTemps, this.transOilTemp);
    }

    @Override
    public final String toString() {
        return "MotorTemperatures(engineRpm=" + this.engineRpm + ", hybridRpm=" + this.hybridRpm
                + ", electricRpm=" + this.electricRpm + ", frontMotor=" + this.frontMotor
                + ", rearMotor=" + this.rearMotor + ", frontIpm=" + this.frontIpm
                + ", motorTemps=" + this.motorTemps + ", transOilTemp=" + this.transOilTemp + ')';
    }
}
