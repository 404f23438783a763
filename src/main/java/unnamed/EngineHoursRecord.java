package unnamed;

/**
 * The engine's running time counted so far, in milliseconds.
 */
public class EngineHoursRecord {
    public final long totalMs;

    public EngineHoursRecord(long totalMs) {
        this.totalMs = totalMs;
    }
}
