/*
 * Performs a deferred journal action on one trip, chosen by kind. Kind 0 hands the trip to a
 * background TaskRunner, kind 1 asks for confirmation and supplies a kind 2 task, and any other
 * kind deletes the trip's row from the trips table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennerex.offline.journal.JournalActivity;

public final class TripActionTask implements Thunk {
    public final int kind;
    public final JournalActivity activity;
    public final TripRecord2 trip;

    public TripActionTask(JournalActivity activity, TripRecord2 trip, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.trip = trip;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                JournalActivity activity = this.activity;
                TripRecord2 trip = this.trip;
                int epoch = JournalActivity.TAB_TRIPS;
                // Runs off the calling thread; task code 20 is passed to TaskRunner unchanged.
                new Thread(new TaskRunner(activity, 20, trip)).start();
                return Done.INSTANCE;
            }
            case 1: {
                JournalActivity activity = this.activity;
                TripRecord2 trip2 = this.trip;
                int epoch = JournalActivity.TAB_TRIPS;
                // The delete itself runs only through the kind 2 task passed to confirmDelete as
                // its callback.
                activity.confirmDelete("Удалить поездку?", new TripActionTask(activity, trip2, 2));
                return Done.INSTANCE;
            }
            default: {
                JournalActivity activity = this.activity;
                TripRecord2 trip3 = this.trip;
                int epoch = JournalActivity.TAB_TRIPS;
                DataLoader dataLoader = DataLoader.instance;
                SQLiteOpenHelper helper = dataLoader.getHelper(activity);
                long id = trip3.tripId;
                // Writes are serialised on the shared helper. Deleting an id that no longer exists
                // removes no rows and is not an error.
                synchronized (helper) {
                    SQLiteDatabase database = helper.getWritableDatabase();
                    database.delete("trips", "id = ?", new String[]{String.valueOf(id)});
                }
                return Done.INSTANCE;
            }
        }
    }
}
