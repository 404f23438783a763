package unnamed;

import android.app.Notification;
import android.app.Service;

/**
 * Starts a foreground service with an explicit service type (API 29 and later; the type is
 * required from API 34).
 */
public final class ForegroundCompat34 {
    private ForegroundCompat34() {
    }

    public static void startForegroundCompat(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
