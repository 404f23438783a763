package unnamed;

import com.fennerex.offline.battery.BatteryActivity;

/**
 * UI-thread end of a background read, picked by kind. 4: the battery screen shows the battery
 * data just read (null when the read failed), unless the screen is closing.
 */
public final class ReportTask implements Runnable {
    public final BatteryActivity activity;
    public final int kind;
    public final Object data;

    public ReportTask(BatteryActivity activity, int kind, Object data) {
        this.activity = activity;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void run() {
        BatteryActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.showBattery((BatteryData) this.data);
    }
}
