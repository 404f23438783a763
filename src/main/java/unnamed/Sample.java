package unnamed;

/**
 * One timed reading of a trip. Every reading may be null when it was not available.
 */
public final class Sample {
    public final long timeMillis;
    public final Double distance;
    public final Double speed;
    public final Double voltage;
    public final Double current;
    public final Boolean primaryFlag;
    public final Boolean secondaryFlag;
    public final Double lowReading;
    public final Double highReading;

    public Sample(long timeMillis, Double distance, Double speed, Double voltage, Double current, Boolean primaryFlag, Boolean secondaryFlag, Double lowReading, Double highReading) {
        this.timeMillis = timeMillis;
        this.distance = distance;
        this.speed = speed;
        this.voltage = voltage;
        this.current = current;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.lowReading = lowReading;
        this.highReading = highReading;
    }
}
