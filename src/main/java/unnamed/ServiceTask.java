package unnamed;

import android.app.NotificationManager;
import android.os.SystemClock;

import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Timed work of the voice service, chosen by kind. 2 writes the heartbeat file
 * ("<wall clock ms> <elapsed realtime ms> <pid>") every minute. 0 checks the licence every minute
 * and stops the service when it no longer holds; while it holds, the notification is brought in
 * line with the accessibility service. 1 does that notification update once, soon after start.
 */
public final class ServiceTask implements Runnable {
    public final FloatingMicService service;
    public final int kind;

    public ServiceTask(FloatingMicService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FloatingMicService service = this.service;
        switch (this.kind) {
            case 2:
                writeHeartbeat(service);
                service.handler.postDelayed(this, 60000L);
                return;
            case 0:
                // LicenseManager.isLicensed answers true when the licence does NOT hold.
                if (LicenseManager.isLicensed(service)) {
                    service.stopWithLicenseNotice();
                    return;
                }
                updateNotification(service);
                service.handler.postDelayed(this, 60000L);
                return;
            default:
                updateNotification(service);
        }
    }

    /** Failures are ignored: a missing heartbeat only shows up in the next start's log line. */
    public static void writeHeartbeat(FloatingMicService service) {
        try {
            File dir = service.getExternalFilesDir((String) null);
            if (dir == null) {
                return;
            }
            String line = System.currentTimeMillis() + " " + SystemClock.elapsedRealtime() + " " + android.os.Process.myPid();
            FileOutputStream out = new FileOutputStream(new File(dir, "heartbeat"));
            try {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /** The foreground notification (id 1) says whether the accessibility service is connected. */
    public static void updateNotification(FloatingMicService service) {
        try {
            NotificationManager manager = (NotificationManager) service.getSystemService("notification");
            manager.notify(1, service.buildNotification(VoiceAccessibilityService.instance != null));
        } catch (Throwable ignored) {
        }
    }
}
