package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * One check per process, started by the navigation tick while the navigator is in front: whether
 * the loopback ADB shell (port 5555) answers. When it does not, the Shizuku shell asks adbd to
 * listen on port 5555 again, and the result is written to the event log.
 */
public final class AdbCheckTask implements Runnable {
    public final Context context;
    public final ShizukuVehicleClient shell;

    public AdbCheckTask(Context context, ShizukuVehicleClient shell) {
        this.context = context;
        this.shell = shell;
    }

    @Override
    public final void run() {
        Context context = this.context;
        try {
            if (ResourceReader.isAvailable(context)) {
                EventLog.append(context, "ADB: порт 5555 отвечает");
                return;
            }
            String output = this.shell.runShellCommand("setprop service.adb.tcp.port 5555; setprop ctl.restart adbd; echo ok");
            // adbd needs a moment to come back on the new port.
            SystemClock.sleep(3000L);
            boolean reopened = ResourceReader.isAvailable(context);
            EventLog.append(context, "ADB: порт 5555 был закрыт, перезапуск adbd через Shizuku: "
                    + NavEngine.sanitizeText(output) + (reopened ? "; порт открыт" : "; порт не ответил"));
        } catch (Throwable e) {
            EventLog.append(context, "ADB: проверка не удалась: " + e);
        }
    }
}
