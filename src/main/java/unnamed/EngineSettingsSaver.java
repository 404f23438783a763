/*
 * Saves one maintenance interval typed in on the engine service screen: kind 0 sets months, kind 1
 * kilometres and any other kind hours. Each branch turns the Double input into an int, passes it
 * through Checks.clamp, builds new settings with MaintenanceSettings.copy, writes the copy's four
 * fields to the engine_service preferences and refreshes the status view.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.drive.EngineServiceActivity;

public final class EngineSettingsSaver implements ValueFunction {
    public final int kind;
    public final EngineServiceActivity activity;
    public final MaintenanceSettings settings;

    public EngineSettingsSaver(EngineServiceActivity engineServiceActivity, MaintenanceSettings maintenanceSettings, int i) {
        this.kind = i;
        this.activity = engineServiceActivity;
        this.settings = maintenanceSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        EngineServiceActivity engineServiceActivity = this.activity;
        switch (kind) {
            case 0:
                // A null input counts as 0, and any value that is not a Double fails this cast
                // with ClassCastException.
                Number monthsInput = (Double) obj;
                // Example: 12.9 is truncated to 12 before Checks.clamp with bounds 0 and 60;
                // kilometres use bounds 0 and 100000 and hours 0 and 5000.
                int months = Checks.clamp((int) (monthsInput != null ? monthsInput.doubleValue() : 0.0d), 0, 60);
                MaintenanceSettings monthSettings = MaintenanceSettings.copy(settings, 0, 0, months, false, 11);
                // All four keys are written from the copy, not only the changed one; apply updates
                // the preferences in memory at once and writes to disk later.
                engineServiceActivity.getApplicationContext().getSharedPreferences("engine_service", 0).edit().putInt("int_km", monthSettings.intervalKm).putInt("int_h", monthSettings.intervalHours).putInt("int_m", monthSettings.intervalMonths).putBoolean("remind", monthSettings.remind).apply();
                engineServiceActivity.populateStatus();
                return unit;
            case 1:
                Number kmInput = (Double) obj;
                int km = Checks.clamp((int) (kmInput != null ? kmInput.doubleValue() : 0.0d), 0, 100000);
                MaintenanceSettings kmSettings = MaintenanceSettings.copy(settings, km, 0, 0, false, 14);
                engineServiceActivity.getApplicationContext().getSharedPreferences("engine_service", 0).edit().putInt("int_km", kmSettings.intervalKm).putInt("int_h", kmSettings.intervalHours).putInt("int_m", kmSettings.intervalMonths).putBoolean("remind", kmSettings.remind).apply();
                engineServiceActivity.populateStatus();
                return unit;
            default:
                Number hoursInput = (Double) obj;
                int hours = Checks.clamp((int) (hoursInput != null ? hoursInput.doubleValue() : 0.0d), 0, 5000);
                MaintenanceSettings hourSettings = MaintenanceSettings.copy(settings, 0, hours, 0, false, 13);
                engineServiceActivity.getApplicationContext().getSharedPreferences("engine_service", 0).edit().putInt("int_km", hourSettings.intervalKm).putInt("int_h", hourSettings.intervalHours).putInt("int_m", hourSettings.intervalMonths).putBoolean("remind", hourSettings.remind).apply();
                engineServiceActivity.populateStatus();
                return unit;
        }
    }
}
