package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Switches the main screen to the navigator while a route runs (toNav) or, after the route has
 * ended, back to the home screen. It runs through the car's shell on its own thread; kind 1 is the
 * automatic switch of the output engine. switchInProgress is cleared at the end whatever happens.
 */
public final class NavSwitchTask implements Runnable {
    public final boolean toNav;
    public final Context context;
    public final ShizukuVehicleClient shell;
    public final int kind;

    public NavSwitchTask(boolean toNav, Context context, ShizukuVehicleClient shell, int kind) {
        this.toNav = toNav;
        this.context = context;
        this.shell = shell;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (this.toNav) {
                String pkg = NavPreferences.getMapPackage(this.context);
                Intent launch = this.context.getPackageManager().getLaunchIntentForPackage(pkg);
                ComponentName component = launch != null ? launch.getComponent() : null;
                // Without a launcher activity the navigator cannot be brought forward.
                if (component == null) {
                    return;
                }
                this.shell.runShellCommand("am start --display 0 -n " + component.flattenToShortString());
                NavEngine.navRunning = true;
            } else {
                // 3 is KEYCODE_HOME.
                this.shell.runShellCommand("input keyevent 3");
                NavEngine.navRunning = false;
            }
        } catch (Throwable ignored) {
            // A failed switch is tried again on a later tick.
        } finally {
            NavEngine.switchInProgress = false;
        }
    }
}
