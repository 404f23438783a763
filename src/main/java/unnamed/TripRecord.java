package unnamed;

/**
 * One charging session of the journal. A null Double means that figure is unknown. Some values
 * are read under two names by different screens; both names always hold the same value.
 */
public final class TripRecord {
    /** Row id in the charges table; 0 for a record not stored yet. */
    public final long id;
    public final long startMs;
    public final long endMs;
    /** Energy added to the battery, kWh. */
    public final double kwh;
    public final double batteryGainKwh;
    public final Double socStart;
    public final Double socFrom;
    public final Double socEnd;
    public final Double socTo;
    /** Charge type: "AC", "DC", or "?" when unknown. */
    public final String place;
    public final String note;
    public final Double cost;
    /** True when the whole session was watched live, false when it ran with the car switched off. */
    public final boolean observed;
    public final boolean completed;
    /** True for a charge entered by hand. */
    public final boolean manual;
    /** The same as manual: such a charge has no recorded samples to analyse in its report. */
    public final boolean charging;
    /** True when start and end are the same moment, so one timestamp is shown. */
    public final boolean instant;

    public TripRecord(long id, long startMs, long endMs, double kwh, Double socStart, Double socEnd, String type,
                      Double cost, boolean observed, boolean manual) {
        this.id = id;
        this.startMs = startMs;
        this.endMs = endMs;
        this.kwh = kwh;
        this.batteryGainKwh = kwh;
        this.socStart = socStart;
        this.socFrom = socStart;
        this.socEnd = socEnd;
        this.socTo = socEnd;
        this.place = type;
        this.note = type;
        this.cost = cost;
        this.observed = observed;
        this.completed = observed;
        this.manual = manual;
        this.charging = manual;
        this.instant = startMs == endMs;
    }

    /**
     * A new record, not stored yet (id 0). Bit 1024 of mask marks a charge entered by hand; the
     * other bits are ignored.
     */
    public TripRecord(long startMs, long endMs, double kwh, Double socStart, Double socEnd, String type, Double cost,
                      boolean observed, int mask) {
        this(0L, startMs, endMs, kwh, socStart, socEnd, type, cost, observed, (mask & 1024) != 0);
    }
}
