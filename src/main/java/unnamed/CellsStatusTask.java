package unnamed;

import android.os.Handler;

import com.fennerex.offline.battery.CellsActivity;

/**
 * Runs on the UI thread once the vehicle service bind has answered. A failed bind shows the
 * "no connection" status; a successful one starts the refresh loop if the screen is in front.
 */
public final class CellsStatusTask implements Runnable {
    public final boolean bound;
    public final CellsActivity activity;

    public CellsStatusTask(boolean bound, CellsActivity activity) {
        this.bound = bound;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CellsActivity activity = this.activity;
        if (!this.bound) {
            activity.setCellsStatus("Не удалось установить связь с машиной.");
            return;
        }
        if (activity.resumed) {
            Handler handler = activity.handler;
            // Removing before posting leaves at most one pending refresh.
            handler.removeCallbacks(activity.refreshTask);
            handler.post(activity.refreshTask);
        }
    }
}
