/*
 * Runs one of three baseline operations for the diagnostics screen, chosen by the action code
 * given at construction. Action 0 shows a confirmation dialog whose positive button is a new
 * instance with action 2. Action 2 writes the source values as the baseline into the "diag_store"
 * preferences and rebuilds the diagnosis. Action 1 removes the stored baseline and rebuilds
 * without it. Both rebuild paths set activity.scan before calling render, so the screen draws the
 * new diagnosis.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import com.fennerex.offline.diag.DiagnosticsActivity;

import java.util.LinkedHashMap;

public final class DiagnosticsBaselineAction implements Supplier {
    public final int action;
    public final DiagnosticsActivity activity;
    public final ScanResult baselineSource;

    public DiagnosticsBaselineAction(DiagnosticsActivity activity, ScanResult baselineSource, int action) {
        this.action = action;
        this.activity = activity;
        this.baselineSource = baselineSource;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        ScanResult noResult = null;
        Unit unit = Unit.INSTANCE;
        ScanResult source = this.baselineSource;
        DiagnosticsActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    // Ask for confirmation before storing the current values as the baseline
                    int mode = DiagnosticsActivity.OVERRIDE;
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.title = "\u0417\u0430\u043f\u043e\u043c\u043d\u0438\u0442\u044c \u043a\u0430\u043a \u043d\u043e\u0440\u043c\u0443?";
                    dialog.message = "\u0422\u0435\u043a\u0443\u0449\u0438\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f \u0444\u043b\u0430\u0433\u043e\u0432 \u0431\u0443\u0434\u0443\u0442 \u0441\u0447\u0438\u0442\u0430\u0442\u044c\u0441\u044f \u043d\u043e\u0440\u043c\u043e\u0439 \u0434\u043b\u044f \u044d\u0442\u043e\u0439 \u043c\u0430\u0448\u0438\u043d\u044b \u0438 \u043f\u0435\u0440\u0435\u0441\u0442\u0430\u043d\u0443\u0442 \u043f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c\u0441\u044f \u043a\u0430\u043a \u00ab\u043d\u0435\u043e\u0431\u044b\u0447\u043d\u044b\u0435\u00bb. \u0413\u043e\u0440\u044f\u0449\u0438\u0435 \u043b\u0430\u043c\u043f\u044b \u043f\u0440\u0438\u0431\u043e\u0440\u043a\u0438 \u043d\u043e\u0440\u043c\u043e\u0439 \u043d\u0435 \u0441\u0442\u0430\u043d\u043e\u0432\u044f\u0442\u0441\u044f. \u0414\u0435\u043b\u0430\u0439\u0442\u0435 \u044d\u0442\u043e \u0442\u043e\u043b\u044c\u043a\u043e \u043d\u0430 \u0438\u0441\u043f\u0440\u0430\u0432\u043d\u043e\u0439 \u043c\u0430\u0448\u0438\u043d\u0435.";
                    // Saving is deferred: this instance captures the same activity and source and
                    // runs only if the user presses the positive button.
                    DiagnosticsBaselineAction save = new DiagnosticsBaselineAction(activity, source, 2);
                    dialog.positiveText = "\u0417\u0430\u043f\u043e\u043c\u043d\u0438\u0442\u044c";
                    dialog.onPositive = save;
                    dialog.negativeText = "\u041e\u0442\u043c\u0435\u043d\u0430";
                    dialog.show();
                    return unit;
                }
            case 1:
                {
                    // Forget the stored baseline and rebuild the diagnosis without it
                    int mode = DiagnosticsActivity.OVERRIDE;
                    Context applicationContext = activity.getApplicationContext();
                    // Both keys are removed in one edit, so the baseline and its timestamp
                    // disappear together; apply commits the change asynchronously.
                    applicationContext.getApplicationContext().getSharedPreferences("diag_store", 0).edit()
                            .remove("baseline").remove("baseline_time").apply();
                    // With a null source, scan becomes null instead of being rebuilt from source's
                    // values.
                    activity.scan = source != null
                            ? NavEngine.buildDiagnosis(source.toValueMap(), source.timeMs, null, 12)
                            : noResult;
                    activity.render();
                    return unit;
                }
            default:
                {
                    // Store the current values as the baseline
                    int mode = DiagnosticsActivity.OVERRIDE;
                    Context applicationContext = activity.getApplicationContext();
                    // This branch calls toValueMap on source without a null check, so it needs a
                    // non-null source.
                    LinkedHashMap map = source.toValueMap();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The value map entries are joined with ";" as separator. The saved time is
                    // the wall clock at the moment of saving, not source.timeMs.
                    applicationContext.getApplicationContext().getSharedPreferences("diag_store", 0).edit()
                            .putString("baseline", TextJoin.joinToString(map.entrySet(), ";", null, new Formatters(14), 30))
                            .putLong("baseline_time", currentTimeMillis).apply();
                    activity.scan = NavEngine.buildDiagnosis(source.toValueMap(), source.timeMs, source.toValueMap(), 4);
                    activity.render();
                    return unit;
                }
        }
    }
}
