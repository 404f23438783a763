package unnamed;

/**
 * Engine hours for display, built by NavEngine.engineReport from the stored totals: whether the
 * engine runs now, and the figures since the last oil change when one is recorded.
 */
public final class EngineReport extends EngineHours {
    public EngineReport(long total, int starts, long since, long lastRun, boolean running, Long sinceOil,
                        Double kmSinceOil, Long oilDate) {
        super(total, starts, since, lastRun, running, sinceOil, kmSinceOil, oilDate, 0.0d);
    }
}
