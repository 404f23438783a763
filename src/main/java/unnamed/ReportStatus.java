package unnamed;

/**
 * Overall outcome of a diagnostic report, in the order the report checks them: nothing could be
 * read, warnings were found, only unusual values were seen, everything is calm.
 */
public enum ReportStatus {
    NO_DATA,
    WARNINGS,
    UNUSUAL,
    OK
}
