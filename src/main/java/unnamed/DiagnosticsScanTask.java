/*
 * Runs a diagnostics step for DiagnosticsActivity, chosen by mode. Mode 0 reports the lost vehicle
 * connection at once on the calling thread. Any other mode collects a report through the
 * activity's bridge client and hands it to the UI thread in a TaskRunner with code 13.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.diag.DiagnosticsActivity;

public final class DiagnosticsScanTask implements Runnable {

    public final int mode; // 0 = нет связи с машиной, иначе — диагностика
    public final DiagnosticsActivity activity;

    public DiagnosticsScanTask(DiagnosticsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: // нет связи с машиной
                activity.onScanFinished("Не удалось установить связь с машиной.", null);
                break;
            default:
                ChangeTracker report = null;
                try {
                    Context applicationContext = activity.getApplicationContext();
                    ShizukuVehicleClient bridge = activity.bridge;
                    // An unset bridge throws from throwUninitialized; the catch below swallows it,
                    // so collection is skipped and report stays null.
                    if (bridge == null) {
                        KotlinChecks.throwUninitialized("bridge");
                        throw null;
                    }
                    report = DiagnosticScanner.collectDiagnostics(bridge, applicationContext);
                } catch (Throwable e) {
                    // при ошибке результат остаётся null
                }
                // Posted whether or not collection succeeded, so the activity always gets a
                // callback; a null report stands for a failed scan.
                activity.runOnUiThread(new TaskRunner(report, 13, activity));
                break;
        }
    }
}
