package unnamed;

import java.util.List;

/**
 * Result of one diagnostic scan for the screen: the scan (null when none was made), the changes
 * against the previous scan, and whether there was a previous scan to compare with.
 */
public final class ScanOutcome {
    public final Object result;
    public final Object changes;
    public final boolean hasPrevious;

    public ScanOutcome(ScanResult result, List changes, boolean hasPrevious) {
        this.result = result;
        this.changes = changes;
        this.hasPrevious = hasPrevious;
    }
}
