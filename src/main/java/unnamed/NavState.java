package unnamed;

/**
 * One sample the automation rules are checked against: when it was taken, speed, state of charge,
 * the car's power state, the extra reading fetched for out-of-range rules, and the minute of the
 * day (hour * 60 + minute). Values the car did not report are null. Equality covers every field.
 */
public final class NavState {
    public final long timestamp;
    public final Double speed;
    public final Double soc;
    public final Integer powerState;
    public final Double output;
    public final int minuteOfDay;

    public NavState(long timestamp, Double speed, Double soc, Integer powerState, Double output, int minuteOfDay) {
        this.timestamp = timestamp;
        this.speed = speed;
        this.soc = soc;
        this.powerState = powerState;
        this.output = output;
        this.minuteOfDay = minuteOfDay;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavState)) {
            return false;
        }
        NavState that = (NavState) other;
        return this.timestamp == that.timestamp
                && java.util.Objects.equals(this.speed, that.speed)
                && java.util.Objects.equals(this.soc, that.soc)
                && java.util.Objects.equals(this.powerState, that.powerState)
                && java.util.Objects.equals(this.output, that.output)
                && this.minuteOfDay == that.minuteOfDay;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.timestamp);
        result = result * 31 + (this.speed == null ? 0 : this.speed.hashCode());
        result = result * 31 + (this.soc == null ? 0 : this.soc.hashCode());
        result = result * 31 + (this.powerState == null ? 0 : this.powerState.hashCode());
        result = result * 31 + (this.output == null ? 0 : this.output.hashCode());
        return result * 31 + this.minuteOfDay;
    }

    @Override
    public final String toString() {
        return "Sample(timestamp=" + this.timestamp + ", speed=" + this.speed + ", soc=" + this.soc
                + ", powerState=" + this.powerState + ", output=" + this.output
                + ", minuteOfDay=" + this.minuteOfDay + ')';
    }
}
