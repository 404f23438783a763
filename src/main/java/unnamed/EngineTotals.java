package unnamed;

/**
 * The stored engine-hours counters (preferences "engine_hours"): running time (total, ms), starts,
 * when counting began (since), the last tick and whether the engine was on then, when it last
 * ran, the oil-change mark (running time oilAt, odometer oilOdo and date oilDate; -1 when none),
 * km driven in hybrid mode and the last odometer reading (-1 when unknown).
 */
public final class EngineTotals extends EngineHours {
    public final long total;
    public final int starts;
    public final long since;
    public final long lastTick;
    public final boolean lastOn;
    public final long lastRun;
    public final long oilAt;
    public final double oilOdo;
    public final long oilDate;
    public final double hevKm;
    public final double lastOdo;

    public EngineTotals() {
        this(0L, 0, 0L, 0L, false, 0L, -1L, -1.0f, 0L, 0.0d, -1.0d);
    }

    public EngineTotals(long total, int starts, long since, long lastTick, boolean lastOn, long lastRun, long oilAt,
                        float oilOdo, long oilDate, double hevKm, double lastOdo) {
        super(total, starts, since, lastRun, lastOn,
                oilAt >= 0L ? Long.valueOf(total - oilAt) : null,
                oilOdo >= 0.0f && lastOdo > 0.0d ? Double.valueOf(Math.max(0.0d, lastOdo - oilOdo)) : null,
                oilAt >= 0L ? Long.valueOf(oilDate) : null,
                hevKm);
        this.total = total;
        this.starts = starts;
        this.since = since;
        this.lastTick = lastTick;
        this.lastOn = lastOn;
        this.lastRun = lastRun;
        this.oilAt = oilAt;
        this.oilOdo = oilOdo;
        this.oilDate = oilDate;
        this.hevKm = hevKm;
        this.lastOdo = lastOdo;
    }

    /**
     * A copy with the given counters. Each set bit of mask keeps the original's value instead of
     * the argument, by field position: 1 total, 2 starts, 4 since, 8 lastTick, 16 lastOn,
     * 32 lastRun, 512 hevKm, 1024 lastOdo. The oil-change mark is always kept.
     */
    public static EngineTotals copy(EngineTotals t, long total, int starts, long since, long lastTick, boolean lastOn,
                                    long lastRun, double hevKm, double lastOdo, int mask) {
        return new EngineTotals(
                (mask & 1) != 0 ? t.total : total,
                (mask & 2) != 0 ? t.starts : starts,
                (mask & 4) != 0 ? t.since : since,
                (mask & 8) != 0 ? t.lastTick : lastTick,
                (mask & 16) != 0 ? t.lastOn : lastOn,
                (mask & 32) != 0 ? t.lastRun : lastRun,
                t.oilAt, (float) t.oilOdo, t.oilDate,
                (mask & 512) != 0 ? t.hevKm : hevKm,
                (mask & 1024) != 0 ? t.lastOdo : lastOdo);
    }
}
