/*
 * Runnable whose action code selects one step of the navigation settings screen. Actions 0 to 2
 * call the vehicle client, which may include shell commands or sleeps, and then report through
 * showStatus or post a follow-up task with runOnUiThread. Actions 3, 4, 6, 7 and any unknown code
 * refresh the views unless the activity is finishing, and action 5 opens the notification-listener
 * settings. Any throwable, including InterruptedException from the sleeps, is rethrown unchecked.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.nav.YandexNaviListener;

public final class NavSettingsTask implements Runnable {
    public final int action;
    public final NavSettingsActivity activity;

    public NavSettingsTask(NavSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        try {
            int i = this.action;
            NavSettingsActivity activity = this.activity;
            switch (i) {
                case 0:
                    // A null client means there is no link to the vehicle, so the task reports
                    // that and then posts action 5 so the user can grant access by hand.
                    ShizukuVehicleClient vehicleClient = activity.getTester();
                    if (vehicleClient == null) {
                        activity.showStatus("Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране или выдайте доступ вручную.");
                        activity.runOnUiThread(new NavSettingsTask(activity, 5));
                        return;
                    }
                    String component = activity.getPackageName() + "/com.fennerex.offline.nav.YandexNaviListener";
                    // The script first allows the listener through cmd notification, then adds the
                    // component to the secure enabled_notification_listeners setting unless it is
                    // already listed. An empty or "null" setting is replaced by the component
                    // alone. Any other value gets the component appended after a colon, so "a/b"
                    // becomes "a/b:" followed by the component.
                    vehicleClient.runShellCommand(IndentTrimmer.trimIndent("\n            cmd notification allow_listener \"" + component + "\"\n            cur=$(settings get secure enabled_notification_listeners)\n            case \"$cur\" in\n              *\"" + component + "\"*) ;;\n              \"\"|null) settings put secure enabled_notification_listeners \"" + component + "\" ;;\n              *) settings put secure enabled_notification_listeners \"$cur:" + component + "\" ;;\n            esac\n        "));
                    // Waits 1.5 s before reading connected. A slower bind shows the
                    // fallback message even if the grant worked.
                    Thread.sleep(1500L);
                    boolean bool = YandexNaviListener.connected;
                    activity.showStatus(YandexNaviListener.connected ? "Доступ к уведомлениям выдан." : "Команда выполнена; если доступа всё ещё нет — выдайте его вручную в настройках.");
                    // Action 6 refreshes the views once the result has been shown.
                    activity.runOnUiThread(new NavSettingsTask(activity, 6));
                    return;
                case 1:
                    ShizukuVehicleClient vehicleClient2 = activity.getTester();
                    String msg;
                    try {
                        // If building the report fails, the error text becomes the message, so the
                        // user sees one either way.
                        msg = NavSupportReport.buildNavSupportReport(vehicleClient2, activity);
                    } catch (Throwable t) {
                        msg = "Ошибка проверки: " + t.getMessage();
                    }
                    activity.runOnUiThread(new NavMessageTask(activity, msg, 0));
                    return;
                case 2:
                    ShizukuVehicleClient vehicleClient3 = activity.getTester();
                    if (vehicleClient3 == null) {
                        activity.showStatus("Нет связи с машиной.");
                        return;
                    } else {
                        // The projection is stopped first and the task waits 800 ms before
                        // requesting it again. The string returned by the request becomes the
                        // status, and action 3 then refreshes the views.
                        ClusterProjection.stopProjection(activity, vehicleClient3, true);
                        Thread.sleep(800L);
                        activity.showStatus(ClusterProjection.INSTANCE.requestProjection(activity, vehicleClient3, null));
                        activity.runOnUiThread(new NavSettingsTask(activity, 3));
                        return;
                    }
                case 3:
                    if (!activity.isFinishing()) {
                        activity.refreshViews();
                        return;
                    }
                    return;
                case 4:
                    if (!activity.isFinishing()) {
                        activity.refreshViews();
                        return;
                    }
                    return;
                case 5:
                    try {
                        // If no activity can handle this intent, startActivity throws, and a long
                        // Toast tells the user the manual settings path instead.
                        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                        return;
                    } catch (Exception e) {
                        Toast.makeText(activity, "Откройте вручную: Настройки → Приложения → Доступ к уведомлениям", Toast.LENGTH_LONG).show();
                        return;
                    }
                case 6:
                    if (!activity.isFinishing()) {
                        activity.refreshViews();
                        return;
                    }
                    return;
                case 7:
                    // Action 7 falls through to the shared refresh after the switch.
                    break;
                default:
                    if (!activity.isFinishing()) {
                        activity.refreshViews();
                    }
                    return;
            }
            if (!activity.isFinishing()) {
                activity.refreshViews();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing it as a throw tells the compiler that run ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones such as InterruptedException, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
