package unnamed;

/**
 * Overall verdict of a diagnostic scan. The ordinal order is relied on by the screens that show
 * it, and name() is what the scan history stores.
 */
public enum ScanStatus {
    NO_DATA,
    ISSUES,
    UNUSUAL,
    CLEAR
}
