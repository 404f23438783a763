package unnamed;

import com.fennerex.offline.battery.CellsActivity;
import com.fennerex.offline.vehicle.IVehicleTester;

/**
 * One poll of the cells screen, on a worker thread (DispatchRunnable kind 3 starts it). A sweep
 * (the first poll and every fifth after it) also asks the car to (re)start sending the per-cell
 * frames. Each poll reads the battery status and the latest cell frames, then clears stopped and
 * hands both to the UI thread (BackgroundTask2 kind 1). A failure leaves the part it hit null.
 */
public final class CellsTask implements Runnable {
    public final CellsActivity activity;
    public final boolean sweep;

    public CellsTask(CellsActivity activity, boolean sweep) {
        this.activity = activity;
        this.sweep = sweep;
    }

    @Override
    public final void run() {
        CellsActivity activity = this.activity;
        BatteryData battery = null;
        SelectionIndexTracker cells = null;
        try {
            ShizukuVehicleClient bridge = activity.bridge;
            if (bridge == null) {
                Checks.throwUninitialized("bridge");
                throw null;
            }
            try {
                battery = new VehicleDataReader(bridge, 0).readBatteryStatus();
            } catch (Throwable ignored) {
            }
            if (battery != null) {
                activity.lastStatus = CellsActivity.describeBattery(battery);
            }
            IVehicleTester svc = bridge.service;
            if (svc != null) {
                // connected tells onPause that the stream has to be stopped again.
                if (this.sweep || !activity.connected) {
                    svc.gbStream(true);
                    activity.connected = true;
                }
                // The same capture the probe row makes; its lines are "<frame> <age ms> <hex>".
                String frames = svc.captureGbFrames(60);
                if (frames != null) {
                    cells = LicenseManager.parseRateTable(frames);
                }
            }
        } catch (Throwable ignored) {
        }
        // Cleared before posting so the next poll may start while the UI is updated.
        activity.stopped = false;
        activity.runOnUiThread(new BackgroundTask2(activity, cells, battery, 1));
    }
}
