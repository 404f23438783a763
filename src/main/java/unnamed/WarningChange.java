package unnamed;

/**
 * A warning flag whose value changed and kept the new value for two polls in a row.
 */
public final class WarningChange {
    public final Flag flag;
    public final int before;
    public final int after;

    public WarningChange(Flag flag, int before, int after) {
        this.flag = flag;
        this.before = before;
        this.after = after;
    }

    /** One line for the driver and the log, e.g. "Check engine: 0 → 1". */
    public final String text() {
        return flag.title + ": " + before + " → " + after;
    }
}
