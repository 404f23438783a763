package unnamed;

import java.util.ArrayList;

/**
 * One diagnostic read-out: the time it was taken and one SignalReading per known signal, in
 * catalogue order.
 */
public final class DiagnosticReport {
    public final long time;
    public final ArrayList signals;

    public DiagnosticReport(long time, ArrayList signals) {
        this.time = time;
        this.signals = signals;
    }

    /** Signals that gave a value. */
    public int readCount() {
        int count = 0;
        for (Object reading : signals) {
            if (((SignalReading) reading).state != SignalState.UNAVAILABLE) {
                count++;
            }
        }
        return count;
    }

    /** Signals this car did not answer for. */
    public int silentCount() {
        return signals.size() - readCount();
    }

    /** Verified signals outside their normal values. */
    public ArrayList warnings() {
        return withState(SignalState.ACTIVE);
    }

    /** Unverified signals with a value that differs from the expected one. */
    public ArrayList unusualSignals() {
        return withState(SignalState.SUSPECT);
    }

    /**
     * In ReportStatus order: nothing read, warnings found, only unusual values, all calm.
     */
    public ReportStatus status() {
        ReportStatus[] statuses = ReportStatus.values();
        if (readCount() == 0) {
            return statuses[0];
        }
        if (!warnings().isEmpty()) {
            return statuses[1];
        }
        if (!unusualSignals().isEmpty()) {
            return statuses[2];
        }
        return statuses[3];
    }

    private ArrayList withState(SignalState state) {
        ArrayList result = new ArrayList();
        for (Object reading : signals) {
            if (((SignalReading) reading).state == state) {
                result.add(reading);
            }
        }
        return result;
    }
}
