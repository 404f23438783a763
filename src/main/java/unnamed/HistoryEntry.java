/*
 * Value holder for one timed scan result: a timestamp, a ScanStatus verdict, a Severity that may
 * be null and a list of titles, with equals, hashCode and toString built from all four.
 */
package unnamed;

import java.util.List;

public final class HistoryEntry {
    public final long timeMs;
    public final ScanStatus verdict;
    public final Severity severity;
    public final List titles;

    public HistoryEntry(long timeMs, ScanStatus verdict, Severity severity, List titles) {
        this.timeMs = timeMs;
        this.verdict = verdict;
        this.severity = severity;
        this.titles = titles;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HistoryEntry) {
                HistoryEntry that = (HistoryEntry) other;
                // verdict and severity are compared with ==, so two null severities match; titles
                // uses the list's equals, so element order counts.
                if (timeMs == that.timeMs && verdict == that.verdict &&
                        severity == that.severity && titles.equals(that.titles))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with factor 31; a null severity adds 0, while a null verdict or titles
        // throws NullPointerException.
        int i = Long.hashCode(timeMs) * 31;
        int i1 = (verdict.hashCode() + i) * 31;
        Severity severity = this.severity;
        int i2 = (i1 + (severity == null ? 0 : severity.hashCode())) * 31;
        return titles.hashCode() + i2;
    }

    @Override
    public final String toString() {
        return "HistoryEntry(timeMs=" + timeMs + ", verdict=" + verdict + ", severity=" + severity + ", titles=" + titles + ")";
    }
}
