package unnamed;

/**
 * One diagnostic value that changed between two scans: the signal's symbol and title, and its
 * value before and after (null when it was not read).
 */
public final class DiffEntry {
    public final String symbol;
    public final String label;
    public final Integer before;
    public final Integer after;

    public DiffEntry(String symbol, String label, Integer before, Integer after) {
        this.symbol = symbol;
        this.label = label;
        this.before = before;
        this.after = after;
    }
}
