package unnamed;

import java.util.Objects;

/**
 * Engine oil readings. level is the instrument's oil level code (0 below minimum, 1 minimum,
 * 2..8 eighths between minimum and maximum, 9 maximum, 10 overfilled, 11 measuring, 12 normal,
 * 13 sensor fault); the flags are the instrument's low level, high level, low pressure and "check
 * oil monitoring" warnings; levelSensorRaw is the raw oil level sensor value. Any of them may be
 * null when not reported. Equality and hash cover every field.
 */
public final class OilState {
    public final Integer level;
    public final Boolean lowLevel;
    public final Boolean highLevel;
    public final Boolean lowPressure;
    public final Boolean buttonFault;
    public final Integer levelSensorRaw;

    public OilState(Integer level, Boolean lowLevel, Boolean highLevel, Boolean lowPressure, Boolean buttonFault,
            Integer levelSensorRaw) {
        this.level = level;
        this.lowLevel = lowLevel;
        this.highLevel = highLevel;
        this.lowPressure = lowPressure;
        this.buttonFault = buttonFault;
        this.levelSensorRaw = levelSensorRaw;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OilState)) {
            return false;
        }
        OilState that = (OilState) other;
        return Objects.equals(this.level, that.level)
                && Objects.equals(this.lowLevel, that.lowLevel)
                && Objects.equals(this.highLevel, that.highLevel)
                && Objects.equals(this.lowPressure, that.lowPressure)
                && Objects.equals(this.buttonFault, that.buttonFault)
                && Objects.equals(this.levelSensorRaw, that.levelSensorRaw);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.level, this.lowLevel, this.highLevel, this.lowPressure, this.buttonFault,
                this.levelSensorRaw);
    }

    @Override
    public final String toString() {
        return "OilState(level=" + this.level + ", lowLevel=" + this.lowLevel + ", highLevel=" + this.highLevel
                + ", lowPressure=" + this.lowPressure + ", buttonFault=" + this.buttonFault
                + ", levelSensorRaw=" + this.levelSensorRaw + ')';
    }
}
