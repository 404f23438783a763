package unnamed;

import android.content.Context;

/**
 * Grants this app's navigator notification listener through the vehicle client's shell (Shizuku):
 * allows the listener, then adds it to enabled_notification_listeners unless it is already listed.
 * Meant for a background thread; a failing command is ignored.
 */
public final class NotificationAccessGrant implements Runnable {
    public final ShizukuVehicleClient client;
    public final Context context;

    public NotificationAccessGrant(ShizukuVehicleClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String component = this.context.getPackageName() + "/com.fennerex.offline.nav.YandexNaviListener";
            this.client.runShellCommand(IndentTrimmer.trimIndent("\n            cmd notification allow_listener \"" + component + "\"\n            cur=$(settings get secure enabled_notification_listeners)\n            case \"$cur\" in\n              *\"" + component + "\"*) ;;\n              \"\"|null) settings put secure enabled_notification_listeners \"" + component + "\" ;;\n              *) settings put secure enabled_notification_listeners \"$cur:" + component + "\" ;;\n            esac\n        "));
        } catch (Throwable ignored) {
        }
    }
}
