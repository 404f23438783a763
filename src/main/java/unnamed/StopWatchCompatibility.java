package unnamed;

/**
 * Base of a timed undo record; kind tells the record types apart (0 for a screen rotation).
 */
public abstract class StopWatchCompatibility {
    public final int kind;

    protected StopWatchCompatibility(int kind) {
        this.kind = kind;
    }
}
