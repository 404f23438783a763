package unnamed;

import android.content.Context;

/**
 * State of the battery log (battery_log.csv): the context it writes through and when the last row
 * was taken, so rows are at most one a minute.
 */
public final class BatteryLogger {
    public final Context context;
    /** System time in ms of the last logged row, 0 before the first. */
    public long lastLogMs;

    public BatteryLogger(Context context) {
        this.context = context;
    }
}
