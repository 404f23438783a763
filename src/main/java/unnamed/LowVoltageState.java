package unnamed;

/**
 * State of the 12 V watch: when the voltage first dropped below the threshold (0 while it is
 * not low), when the last alert went out, and whether one has.
 */
public final class LowVoltageState {
    public final long lowSince;
    public final long lastAlertAt;
    public final boolean alerted;

    public LowVoltageState(long lowSince, long lastAlertAt, boolean alerted) {
        this.lowSince = lowSince;
        this.lastAlertAt = lastAlertAt;
        this.alerted = alerted;
    }

    /** A copy with another lowSince; the alert fields are kept. */
    public static LowVoltageState withLowSince(LowVoltageState state, long lowSince) {
        return new LowVoltageState(lowSince, state.lastAlertAt, state.alerted);
    }
}
