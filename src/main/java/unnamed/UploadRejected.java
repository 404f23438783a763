package unnamed;

/**
 * The archive server refused a snapshot for good (400, 413 or 415): the file is moved out of the
 * queue. reason is the status code and the server's message; familyName holds the same text.
 */
public final class UploadRejected extends DiagnosticsReport {
    public final String reason;
    public final String familyName;

    public UploadRejected(String reason) {
        this.reason = reason;
        this.familyName = reason;
    }
}
