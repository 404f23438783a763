package unnamed;

import java.util.List;

/**
 * Diagnostic commands over the gateway.
 */
public final class DiagCommands {
    private DiagCommands() {
    }

    /** Reads the fault status of the given blocks; startedAtMillis stamps the summary. */
    public static BlockSummary readStatus(UdsResponseHandler transport, List blocks, long startedAtMillis) {
        return CompatUtils.toDiagnosticResults(transport, blocks, startedAtMillis);
    }
}
