/*
 * Persists a trip charge's cost and then posts a JournalTask to the activity's UI thread so the
 * journal can refresh. The kind field picks the write. Kind 0 hands the record to the database
 * helper's updateCharge, together with whether a cost was supplied, and posts JournalTask code 3.
 * Any other kind writes the cost straight into the charges table, marks it manual and posts code
 * 5.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennerex.offline.journal.JournalActivity;

public final class ChargeUpdateTask implements Runnable {
    public final int kind;
    public final JournalActivity activity;
    public final TripRecord charge;
    public final Double cost;

    public ChargeUpdateTask(JournalActivity activity, TripRecord charge, Double cost, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.charge = charge;
        this.cost = cost;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = true;
        switch (kind) {
            case 0:
                JournalActivity activity = this.activity;
                TripRecord charge = this.charge;
                Double cost = this.cost;
                int i = JournalActivity.TAB_TRIPS;
                boolean isNull = cost == null;
                // The second argument is true only when a cost was supplied; a null cost passes
                // false.
                DataLoader.INSTANCE.getDatabase(activity).updateCharge(charge, !isNull);
                activity.runOnUiThread(new JournalTask(activity, 3));
                return;

            default:
                JournalActivity activity2 = this.activity;
                TripRecord charge2 = this.charge;
                Double cost2 = this.cost;
                int i2 = JournalActivity.TAB_TRIPS;
                SQLiteOpenHelper db2 = DataLoader.INSTANCE.getDatabase(activity2);
                long id = charge2.id;
                // Locking the helper orders this write with any other code that synchronizes on
                // the same helper instance.
                synchronized (db2) {
                    SQLiteDatabase dbWrite = db2.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // A null cost is stored as SQL NULL, and cost_manual is written as 1 because
                    // flag keeps its initial true.
                    values.put("cost", cost2);
                    values.put("cost_manual", Integer.valueOf(flag ? 1 : 0));
                    // Only the row whose id equals the charge's id is changed; the id is bound as
                    // a string argument.
                    dbWrite.update("charges", values, "id = ?", new String[]{String.valueOf(id)});
                }
                activity2.runOnUiThread(new JournalTask(activity2, 5));
                return;
        }
    }
}
