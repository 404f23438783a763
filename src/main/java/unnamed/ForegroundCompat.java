/*
 * Starts a service in the foreground with a type argument, passing 0 and -1 unchanged and masking
 * any other type to its low eight bits.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundCompat {
    public static void startForegroundCompat(Service service, int i, Notification notification, int i2) {
        if (i2 != 0 && i2 != -1) {
            service.startForeground(i, notification, i2 & 255);
            return;
        }
        service.startForeground(i, notification, i2);
    }
}
