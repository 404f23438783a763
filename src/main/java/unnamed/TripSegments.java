package unnamed;

import java.util.List;

/**
 * Drives and charges cut from the energy samples, and the time from which the next run must read
 * the samples again (the start of the first segment still open).
 */
public final class TripSegments {
    public final List drives;
    public final List charges;
    public final long watermark;

    public TripSegments(List drives, List charges, long watermark) {
        this.drives = drives;
        this.charges = charges;
        this.watermark = watermark;
    }
}
