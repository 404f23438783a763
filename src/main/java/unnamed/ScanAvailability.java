package unnamed;

/**
 * Whether a diagnostic scan may run now; reason says why not, and is null when it may.
 */
public class ScanAvailability {
    public final boolean allowed;
    public final String reason;

    public ScanAvailability(boolean allowed, String reason) {
        this.allowed = allowed;
        this.reason = reason;
    }
}
