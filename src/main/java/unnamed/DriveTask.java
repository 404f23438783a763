/*
 * Runs one vehicle read through the activity's bridge client and hands the outcome back to the UI
 * thread as a TaskRunner. Mode 0 reads engine status, joins it with engine hours loaded by
 * NavEngine, clears running and posts step 14 even when the read failed. Other modes read engine
 * speeds, clear speedReading and post step 15 only on success.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.drive.DriveActivity;

/** Worker job of the drive screen. */
public final class DriveTask implements Runnable {

    /**
     * 0 selects the engine-status read; every other value selects the engine-speed read.
     */
    public final int mode;
    public final DriveActivity activity;

    public DriveTask(DriveActivity activity, int kind) {
        this.mode = kind;
        this.activity = activity;
    }
    @Override
    public final void run() {
        int i = this.mode;
        Object result = null;
        DriveActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    ShizukuVehicleClient shizukuVehicleClient = activity.bridge;
                    if (shizukuVehicleClient == null) {
                        Checks.missing("bridge");
                        // throw null raises a NullPointerException, which the catch below absorbs,
                        // so a missing bridge ends with result still null.
                        throw null;
                    }
                    DriveSnapshot driveSnapshot = new VehicleDataReader(shizukuVehicleClient, 1).readEngineStatus();
                    NavEngine navEngine = NavEngine.INSTANCE_D;
                    Context applicationContext = activity.getApplicationContext();
                    result = DriveSnapshot.copyWithEngineHours(driveSnapshot, navEngine.loadEngineHours(applicationContext));
                } catch (Throwable th) {
                    th.getMessage();
                } finally {
                    activity.running = false;
                }
                // Posted whatever happened, so step 14 receives null after any failure.
                activity.runOnUiThread(new TaskRunner(activity, 14, result));
                return;
            default:
                try {
                    ShizukuVehicleClient shizukuVehicleClient2 = activity.bridge;
                    if (shizukuVehicleClient2 == null) {
                        Checks.missing("bridge");
                        throw null;
                    }
                    result = new VehicleDataReader(shizukuVehicleClient2, 1).readEngineSpeeds(true);
                } catch (Throwable th3) {
                }
                activity.speedReading = false;
                if (result != null) {
                    activity.runOnUiThread(new TaskRunner(activity, 15, result));
                    return;
                }
                return;
        }
    }
}
