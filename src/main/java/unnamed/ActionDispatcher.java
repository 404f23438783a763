/*
 * Implements a single-argument callback whose behaviour is chosen by an integer kind fixed at
 * construction, with target as the object it acts on. invoke switches on kind to cast both the
 * argument and target to the types that case expects. It then persists a preference, posts a task
 * to a UI or background thread, releases a latch, or returns a formatted string or lookup result.
 * A kind/target mismatch fails with a ClassCastException in invoke, not at construction.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import com.fennerex.offline.automation.AutomationActivity;
import com.fennerex.offline.battery.BatteryActivity;
import com.fennerex.offline.battery.CellsActivity;
import com.fennerex.offline.diag.DiagnosticsActivity;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.journal.JournalActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.phone.QuickDialActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** Single-argument callback; {@link #kind} selects which action runs on {@link #target}. */
public final class ActionDispatcher implements ShellRunner {
    public final int kind;
    public final Object target;

    /**
     * Ignores source and fixes kind to 10, so each invoke calls fail(null) on the completion
     * whatever the argument is.
     */
    public ActionDispatcher(Completion completion, CompletionSource source) {
        this.kind = 10;
        this.target = completion;
    }

    @Override
    public final Object invoke(Object obj) {
        Double batteryKwh;
        switch (this.kind) {
            case 0:
                // Renders the collection itself as a placeholder, so a collection that contains
                // itself does not recurse forever when joined to text.
                return obj == (BaseCollection) this.target ? "(this Collection)" : String.valueOf(obj);
            case 1:
                int index = ((Integer) obj).intValue();
                ArrayList entries = (ArrayList) this.target;
                ((Supplier) ((AppEntry) entries.get(index)).value).invoke();
                return Unit.INSTANCE;
            case 2:
                boolean enabled = ((Boolean) obj).booleanValue();
                AutomationActivity automationActivity = (AutomationActivity) this.target;
                Context applicationContext = automationActivity.getApplicationContext();
                // apply writes asynchronously, so a read in the same call may still see the old
                // value.
                applicationContext.getSharedPreferences("automation", 0).edit().putBoolean("enabled", enabled).apply();
                return Unit.INSTANCE;
            case 3:
                boolean batteryResult = ((Boolean) obj).booleanValue();
                BatteryActivity batteryActivity = (BatteryActivity) this.target;
                // Clears the pending-connect flag first, then hands the boolean result to a
                // UI-thread task of kind 1.
                batteryActivity.connectRequested = false;
                batteryActivity.runOnUiThread(new DeviceActionTask(batteryResult, batteryActivity, 1));
                return Unit.INSTANCE;
            case 4:
                boolean cellsResult = ((Boolean) obj).booleanValue();
                CellsActivity cellsActivity = (CellsActivity) this.target;
                cellsActivity.connected = false;
                cellsActivity.runOnUiThread(new CellsStatusTask(cellsResult, cellsActivity));
                return Unit.INSTANCE;
            case 5:
                String key = (String) obj;
                Resolver readString = (Resolver) this.target;
                // Builds "name=value", where name is key processed by StringUtils.withPrefix with
                // "INSTRUMENT_" and value is what the resolver returns for the raw key.
                return StringUtils.withPrefix(key, "INSTRUMENT_", key) + "=" + readString.invoke(key);
            case 6:
                boolean diagnosticsResult = ((Boolean) obj).booleanValue();
                DiagnosticsActivity diagnosticsActivity = (DiagnosticsActivity) this.target;
                // A false result is handled on the UI thread (task kind 0); a true result starts a
                // new background thread (task kind 1).
                if (!diagnosticsResult) {
                    diagnosticsActivity.runOnUiThread(new DiagnosticsScanTask(diagnosticsActivity, 0));
                } else {
                    new Thread(new DiagnosticsScanTask(diagnosticsActivity, 1)).start();
                }
                return Unit.INSTANCE;
            case 7:
                boolean driveResult = ((Boolean) obj).booleanValue();
                DriveActivity driveActivity = (DriveActivity) this.target;
                driveActivity.connecting = false;
                driveActivity.runOnUiThread(new DeviceActionTask(driveResult, driveActivity, 3));
                return Unit.INSTANCE;
            case 8:
                Double capacity = (Double) obj;
                JournalActivity journalActivity = (JournalActivity) this.target;
                // Only capacities between 1 and 200 kWh are stored; anything else resets to 0
                if (capacity != null && 1.0d <= capacity.doubleValue() && capacity.doubleValue() <= 200.0d) {
                    batteryKwh = capacity;
                    journalActivity.getApplicationContext().getSharedPreferences("journal", 0).edit().putFloat("battery_kwh", (float) (batteryKwh != null ? batteryKwh.doubleValue() : 0.0d)).apply();
                    journalActivity.refreshBody();
                    new Thread(new JournalTask(journalActivity, 1)).start();
                    return Unit.INSTANCE;
                }
                batteryKwh = null;
                journalActivity.getApplicationContext().getSharedPreferences("journal", 0).edit().putFloat("battery_kwh", (float) (batteryKwh != null ? batteryKwh.doubleValue() : 0.0d)).apply();
                journalActivity.refreshBody();
                new Thread(new JournalTask(journalActivity, 1)).start();
                return Unit.INSTANCE;
            case 9:
                return ((PatternRules) this.target).match(((Integer) obj).intValue());
            case 10:
                ((Completion) this.target).fail(null);
                return Unit.INSTANCE;
            case 11:
                int mode = ((Integer) obj).intValue();
                NavSettingsActivity navSettingsActivity = (NavSettingsActivity) this.target;
                // Only mode 1 stores true; 0, 2 or any other value stores false before the views
                // are refreshed.
                navSettingsActivity.getSharedPreferences("nav", 0).edit().putBoolean("hud_yandex_arrow", mode == 1).apply();
                navSettingsActivity.refreshViews();
                return Unit.INSTANCE;
            case 12:
                String dialNumber = (String) obj;
                QuickDialActivity quickDialActivity = (QuickDialActivity) this.target;
                return ResourceReader.readString(quickDialActivity, dialNumber);
            case 13:
                ((CountDownLatch) this.target).countDown();
                return Unit.INSTANCE;
            case 14:
                String candidate = (String) obj;
                Set trustedPackages = (Set) this.target;
                // The result is true only for an exact string match in the set; a null argument is
                // passed to contains as is.
                return Boolean.valueOf(trustedPackages.contains(candidate));
            default:
                // Every kind outside 0–14 lands here. The result is the label for the entry's key,
                // or the key itself when the map has none, then a space and the formatted number.
                AppEntry appEntry = (AppEntry) obj;
                Map labels = (Map) this.target;
                String packageName = (String) appEntry.key;
                double doubleValue = ((Number) appEntry.value).doubleValue();
                String label = (String) labels.get(packageName);
                if (label == null) {
                    label = packageName;
                }
                return TextJoin.join(label, " ", NumberFormatter.format(doubleValue));
        }
    }

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
