/*
 * Implements the engine service screen's actions, chosen by kind. Kinds 0 and 1 show shop QR
 * dialogs. Any other kind above 2, or below 0, asks for confirmation, and the confirm button runs
 * a new kind 2 instance. Kind 2 stores the current engine hours, HEV distance and time as the
 * service baseline, resets the notification level, logs the event and refreshes the screen status.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import com.fennerex.offline.drive.EngineServiceActivity;

public final class MaintenanceAction implements NoArgFunction {
    public final int kind;
    public final EngineServiceActivity activity;

    public MaintenanceAction(EngineServiceActivity engineServiceActivity, int i) {
        this.kind = i;
        this.activity = engineServiceActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EngineServiceActivity engineServiceActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = EngineServiceActivity.INITIAL_FLAG;
                ShopQrDialogs.showQrDialog(engineServiceActivity, ShopQrDialogs.oilsShop, "Наведите камеру телефона на код - откроется раздел магазина.");
                break;
            case 1:
                int i3 = EngineServiceActivity.INITIAL_FLAG;
                ShopQrDialogs.showQrDialog(engineServiceActivity, ShopQrDialogs.partsShop, "Наведите камеру телефона на код и введите VIN или модель машины.");
                break;
            case 2:
                int i4 = EngineServiceActivity.INITIAL_FLAG;
                Context applicationContext = engineServiceActivity.getApplicationContext();
                applicationContext.getClass();
                NavEngine navEngine = NavEngine.INSTANCE_D;
                EngineHours hours = navEngine.loadEngineHours(applicationContext);
                long j = hours.ms;
                double d = hours.km;
                long jCurrentTimeMillis = System.currentTimeMillis();
                // The baseline goes to the engine_service preferences. at_km stores the double's
                // raw bits in a long, so readers must convert it back with
                // Double.longBitsToDouble. notified_level returns to 0, and apply writes
                // asynchronously.
                applicationContext.getApplicationContext().getSharedPreferences("engine_service", 0).edit().putLong("at_ms", j).putLong("at_km", Double.doubleToRawLongBits(d)).putLong("at_date", jCurrentTimeMillis).putInt("notified_level", 0).apply();
                // The record is reloaded inside the NavEngine lock, so the copy saved below starts
                // from the latest stored record rather than the one loaded above.
                synchronized (navEngine) {
                    EngineHours engineHoursLoadEngineHours = navEngine.loadEngineHours(applicationContext);
                    if (engineHoursLoadEngineHours.notifiedLevel >= 0L) {
                        navEngine.saveEngineHours(applicationContext, EngineHours.copyWith$default(engineHoursLoadEngineHours, 0L, 0, 0L, 0L, false, 0L, 0.0d, 0.0d, 1599));
                    }
                }
                Object obj = LifecycleLog.LOCK;
                // For example, 7,200,000 ms of engine time logs as 120 min, and 1234.6 km of HEV
                // distance rounds to 1235.
                long j2 = hours.ms / 60000;
                long jRound = Math.round(d);
                StringBuilder sbP = Format.builderAround(j2, "ТО ДВС: отмечено (моточасы ", " мин, пробег HEV ");
                sbP.append(jRound);
                sbP.append(" км)");
                LifecycleLog.appendLog(applicationContext, sbP.toString());
                // Refreshes the screen so it shows the new baseline.
                engineServiceActivity.populateStatus();
                break;
            default:
                int i5 = EngineServiceActivity.INITIAL_FLAG;
                DialogBuilder builder = new DialogBuilder(engineServiceActivity);
                builder.title = "Отметить ТО двигателя?";
                builder.message = "Пробег HEV и моточасы «после ТО» начнут считаться с нуля, дата ТО станет сегодняшней. Общие счётчики не сбрасываются.";
                // Nothing is saved until the positive button runs this kind 2 action; no action is
                // set for "Отмена" here.
                MaintenanceAction maintenanceAction = new MaintenanceAction(engineServiceActivity, 2);
                builder.positiveText = "ТО сделано";
                builder.positiveAction = maintenanceAction;
                builder.negativeText = "Отмена";
                builder.build();
                break;
        }
        return Unit.INSTANCE;
    }
}
