/*
 * Click action for the engine-service interval settings, chosen by kind, and every branch returns
 * Unit. Kind 0 opens a numeric edit dialog for the month interval with an EngineSettingsSaver
 * tagged 0. Kind 2 does the same for the HEV kilometre interval with tag 1, and any other kind for
 * the engine-hour interval with tag 2. Kind 1 flips the reminder flag. Each dialog prompt says
 * that 0 turns that interval off.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.drive.EngineServiceActivity;

public final class IntervalSettingsTask implements Supplier {
    public final int kind;
    public final EngineServiceActivity activity;
    public final MaintenanceSettings settings;

    public IntervalSettingsTask(EngineServiceActivity activity, MaintenanceSettings settings, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MaintenanceSettings settings = this.settings;
        Unit unit = Unit.INSTANCE;
        EngineServiceActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = EngineServiceActivity.INITIAL_FLAG;
                activity.showNumberEditDialog("Интервал по времени, месяцев (0 - не учитывать)",
                        (double) settings.intervalMonths, new EngineSettingsSaver(activity, settings, 0));
                return unit;

            case 1:
                int i2 = EngineServiceActivity.INITIAL_FLAG;
                MaintenanceSettings settings1 = settings;
                // The copy receives the inverted remind flag. All four values are then written to
                // the engine_service preferences with apply, which saves asynchronously, and
                // afterwards the activity repopulates its status.
                MaintenanceSettings copied = MaintenanceSettings.copy(settings1, 0, 0, 0, !settings1.remind, 7);
                activity.getApplicationContext().getSharedPreferences("engine_service", 0).edit()
                        .putInt("int_km", copied.intervalKm)
                        .putInt("int_h", copied.intervalHours)
                        .putInt("int_m", copied.intervalMonths)
                        .putBoolean("remind", copied.remind)
                        .apply();
                activity.populateStatus();
                return unit;

            case 2:
                int i3 = EngineServiceActivity.INITIAL_FLAG;
                activity.showNumberEditDialog("Интервал по пробегу HEV, км (0 - не учитывать)",
                        (double) settings.intervalKm, new EngineSettingsSaver(activity, settings, 1));
                return unit;

            default:
                int i4 = EngineServiceActivity.INITIAL_FLAG;
                activity.showNumberEditDialog("Интервал по моточасам, ч (0 - не учитывать)",
                        (double) settings.intervalHours, new EngineSettingsSaver(activity, settings, 2));
                return unit;
        }
    }
}
