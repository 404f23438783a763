package unnamed;

/**
 * Outcome of the parked check before a diagnostic scan. message is the text shown when the scan
 * is refused (the same text as reason), and null when it is allowed.
 */
public final class ScanResult2 extends ScanAvailability {
    public final String message;

    public ScanResult2(boolean allowed, String message) {
        super(allowed, message);
        this.message = message;
    }
}
