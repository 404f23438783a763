package unnamed;

/**
 * The two fixed results of sending a snapshot to the archive server.
 */
public abstract class UploadOutcome {
    /** Accepted by the server: the file can be deleted. */
    public static final DiagnosticsReport SUCCESS = FontFamily2.SERIF;
    /** Not sent this time (no signature, or the server asks for a license): the file stays queued. */
    public static final DiagnosticsReport DEFERRED = FontFamily2.SANS;
}
