/*
 * Runs one of three actions against a diagnostics activity, chosen by kind. Kind 0 rebuilds the
 * screen body, and kind 1 records a failed connection and schedules a rebuild. Any other kind
 * reads the status of the activity's entries and hands the result to the UI thread. The kind 1 and
 * default paths post new runnables through runOnUiThread, so their UI changes happen on the main
 * thread.
 */
package unnamed;

import com.fennerex.offline.diag.EcuDiagActivity;

public final class DiagRunnable implements Runnable {
    public final int kind;
    public final EcuDiagActivity activity;

    public DiagRunnable(EcuDiagActivity ecuDiagActivity, int i) {
        this.kind = i;
        this.activity = ecuDiagActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        EcuDiagActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    activity.rebuildBody();
                    return;
                }
            case 1:
                {
                    // Clears the scanning flag and sets the fixed status text before posting kind
                    // 0, so the rebuilt body sees both. A finishing activity skips the rebuild.
                    activity.scanning = false;
                    activity.statusMessage = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u0441\u0432\u044f\u0437\u044c \u0441 \u043c\u0430\u0448\u0438\u043d\u043e\u0439.";
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new DiagRunnable(activity, 0));
                    }
                    return;
                }
            default:
                {
                    // any failure while reading leaves the result null
                    BlockSummary result = null;
                    try {
                        UdsResponseHandler transport = activity.transport;
                        if (transport == null) {
                            Checks.throwUninitialized("transport");
                            throw null;
                        }
                        // The timestamp is taken at the moment of the read. A missing transport is
                        // caught below and, like any other failure, is delivered as a null result.
                        result = DiagCommands.readStatus(transport, activity.entries, System.currentTimeMillis());
                    } catch (Throwable e) {}
                    // Posted even when the read failed, so the UI step runs after every read, with
                    // null standing for failure.
                    activity.runOnUiThread(new TaskRunner(activity, 19, result));
                    return;
                }
        }
    }
}
