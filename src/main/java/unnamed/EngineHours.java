package unnamed;

import java.util.Objects;

/**
 * Engine hours as the screens show them. Several screens read the same figure under different
 * names; each group of names below always holds one value:
 * <ul>
 * <li>totalMillis, runHours, ms, totalMs: engine running time in ms;</li>
 * <li>startCount: engine starts;</li>
 * <li>startedAt, sinceEpoch: when counting began (epoch ms);</li>
 * <li>lastRunMillis, lastRunEpoch: when the engine last ran (epoch ms);</li>
 * <li>running, lastRunKnown: whether it is running now;</li>
 * <li>sinceOilChange, oilResetAt: running time since the last oil change (ms), null when no oil
 * change is recorded;</li>
 * <li>oilChangeAt: the date of that oil change (epoch ms), or null;</li>
 * <li>oilChangeKm, oilResetDistance: km driven since it, or null when unknown;</li>
 * <li>km: km driven in hybrid mode; notifiedLevel: a counter that is never negative.</li>
 * </ul>
 */
public class EngineHours extends EngineHoursRecord {
    public final long totalMillis;
    public final long runHours;
    public final long ms;
    public final int startCount;
    public final long startedAt;
    public final long sinceEpoch;
    public final long lastRunMillis;
    public final long lastRunEpoch;
    public final boolean running;
    public final boolean lastRunKnown;
    public final Long sinceOilChange;
    public final Long oilResetAt;
    public final Long oilChangeAt;
    public final Double oilChangeKm;
    public final Double oilResetDistance;
    public final double km;
    public final long notifiedLevel;

    public EngineHours(long total, int starts, long since, long lastRun, boolean running, Long sinceOil,
                       Double kmSinceOil, Long oilDate, double hevKm) {
        super(total);
        this.totalMillis = total;
        this.runHours = total;
        this.ms = total;
        this.startCount = starts;
        this.startedAt = since;
        this.sinceEpoch = since;
        this.lastRunMillis = lastRun;
        this.lastRunEpoch = lastRun;
        this.running = running;
        this.lastRunKnown = running;
        this.sinceOilChange = sinceOil;
        this.oilResetAt = sinceOil;
        this.oilChangeAt = oilDate;
        this.oilChangeKm = kmSinceOil;
        this.oilResetDistance = kmSinceOil;
        this.km = hevKm;
        this.notifiedLevel = total;
    }

    /**
     * Marks an engine service done now: the totals stay, and the oil-change mark moves to the
     * current running time, odometer reading and date. The value arguments and the mask are those
     * of EngineTotals.copy; with mask 1599 every counter is kept.
     */
    public static EngineTotals copyWith$default(EngineHours hours, long total, int starts, long since, long lastTick,
                                                boolean lastOn, long lastRun, double hevKm, double lastOdo, int mask) {
        EngineTotals totals = (EngineTotals) hours;
        EngineTotals kept = EngineTotals.copy(totals, total, starts, since, lastTick, lastOn, lastRun, hevKm, lastOdo, mask);
        return new EngineTotals(kept.total, kept.starts, kept.since, kept.lastTick, kept.lastOn, kept.lastRun,
                kept.total, (float) kept.lastOdo, System.currentTimeMillis(), kept.hevKm, kept.lastOdo);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        EngineHours that = (EngineHours) other;
        return totalMillis == that.totalMillis && startCount == that.startCount && startedAt == that.startedAt
                && lastRunMillis == that.lastRunMillis && running == that.running
                && Objects.equals(sinceOilChange, that.sinceOilChange) && Objects.equals(oilChangeAt, that.oilChangeAt)
                && Objects.equals(oilChangeKm, that.oilChangeKm) && Double.compare(km, that.km) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalMillis, startCount, startedAt, lastRunMillis, running, sinceOilChange, oilChangeAt, oilChangeKm, km);
    }
}
