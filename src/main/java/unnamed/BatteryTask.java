/*
 * Runnable that branches on mode. Mode 0 reads the battery status through the activity's vehicle
 * bridge and posts the outcome to the UI thread in a ReportTask. Every other mode asks NavEngine
 * to rebuild the journal for the activity.
 */
package unnamed;

import com.fennerex.offline.battery.BatteryActivity;

public final class BatteryTask implements Runnable {
    public final BatteryActivity activity;
    public final int mode;

    public BatteryTask(BatteryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        BatteryActivity batteryActivity = this.activity;
        switch (i) {
            case 0:
                BatteryData b = null;
                try {
                    ShizukuVehicleClient vehicleBridge = batteryActivity.bridge;
                    if (vehicleBridge == null) {
                        Checks.fail("bridge");
                        throw null;
                    }
                    b = new VehicleDataReader(vehicleBridge, 0).readBatteryStatus();
                } catch (Throwable th) {
                }
                // Because every Throwable is caught, a missing bridge or a failed read leaves b
                // null. Each run of mode 0 still clears active and posts the report, with a null b
                // in those cases.
                batteryActivity.active = false;
                batteryActivity.runOnUiThread(new ReportTask(batteryActivity, 4, b));
                return;
            default:
                NavEngine.INSTANCE_J.rebuildJournal(batteryActivity);
                return;
        }
    }
}
