/*
 * Runs one of three jobs for ConsumptionActivity, picked by mode. Mode 0 starts the activity's
 * worker. Mode 1 loads stored samples and posts computed trip statistics to the UI thread. Any
 * other mode deletes every sample row and then posts a mode-0 task, so the worker starts again
 * afterwards.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fennerex.offline.energy.ConsumptionActivity;

import java.util.List;

public final class ConsumptionTask implements Runnable {
    public final int mode;
    public final ConsumptionActivity activity;

    public ConsumptionTask(ConsumptionActivity consumptionActivity, int i) {
        this.mode = i;
        this.activity = consumptionActivity;
    }

    @Override
    public final void run() {
        ConsumptionActivity consumptionActivity = this.activity;
        switch (this.mode) {
            case 0:
                consumptionActivity.startWorker();
                return;
            case 1:
                List list;
                try {
                    list = SampleDatabase.lock.getEnergyDatabase(consumptionActivity).getAllSamples();
                } catch (Throwable th) {
                    list = EmptySessionList.INSTANCE;
                }
                int i3 = consumptionActivity.period;
                // Period 0 keeps only the latest climb tail; any other period is passed to
                // trimToWindow as the window.
                List trimmed = i3 == 0 ? ProjectionManager.latestClimbTail(list) : ProjectionManager.trimToWindow(list, i3);
                float f = consumptionActivity.getSharedPreferences("energy", 0).getFloat("tank_liters", 0.0f);
                // A stored tank size above 0 wins; otherwise 75 litres for a large tank, else 48.
                // The untrimmed list is posted along with the stats.
                consumptionActivity.runOnUiThread(new BackgroundTask2(consumptionActivity, ProjectionManager.computeTripStats(trimmed, f > 0.0f ? (double) f : AdbPermissions.isLargeTank() ? 75.0d : 48.0d, SharedHelpers.estimatedCapacityKwh(consumptionActivity)), list, 6));
                return;
            default:
                try {
                    SQLiteOpenHelper helper = SampleDatabase.lock.getEnergyDatabase(consumptionActivity);
                    // The delete holds the helper's lock; a failure is only logged, and the
                    // restart below still happens.
                    synchronized (helper) {
                        helper.getWritableDatabase().delete("samples", null, null);
                    }
                } catch (Throwable th2) {
                    Log.e("ConsumptionTask", "Failed to clear samples", th2);
                }
                consumptionActivity.runOnUiThread(new ConsumptionTask(consumptionActivity, 0));
                return;
        }
    }
}
