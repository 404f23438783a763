package unnamed;

import kotlin.Unit;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennerex.offline.journal.JournalActivity;

import java.util.Locale;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

/**
 * Kind 0 shows the action dialog for one trip record; any other kind deletes that record's rows.
 *
 * As a Runnable (built with an action and no record): action 0 recomputes costs and action 1
 * resets the journal. Each then posts a UI-thread task that reloads. All other actions only reload.
 */
public final class JournalTask
  implements Supplier, Runnable
{
  public final int kind;
  
  
  
  public final JournalActivity activity;
  
  public final TripRecord record;
  
  
  public JournalTask(JournalActivity activity, TripRecord record, int kind)
  {
    this.kind = kind;
    this.activity = activity;
    this.record = record;
    this.action = 0;
  }
  

  
  @Override
  public final Object invoke()
  {
    switch (kind)
    {
    case 0: 
    {
      JournalActivity activity = this.activity;
      TripRecord record = this.record;
      int i = JournalActivity.TAB_TRIPS;
      AlertDialogBuilder builder = new AlertDialogBuilder(activity);
      Locale locale = TextFormats.locale;
      builder.title = TextFormats.formatTripLine(record);
      builder.setItems(ListUtils.listOf(new String[] { "Отчёт о зарядке", "Указать стоимость", "Удалить запись" }), -1, new JournalCallback(activity, record, 0));
      builder.show();
      return Unit.INSTANCE;
    }
    default: 
    {
      JournalActivity activity = this.activity;
      TripRecord record = this.record;
      int i = JournalActivity.TAB_TRIPS;
      SQLiteOpenHelper helper = DataLoader.INSTANCE.getHelper(activity);
      long tripId = record.id;
      // Locking the helper serializes writes among tasks that share the same helper instance.
      synchronized (helper)
      {
        // Deletes from charges by the record id; when nothing matches, nothing changes, and the
        // deleted-row count is ignored.
        helper.getWritableDatabase().delete("charges", "id = ?", new String[] { String.valueOf(tripId) });
      }
      return Unit.INSTANCE;
    }
    }
  }

    public final int action;

    public JournalTask(JournalActivity journalActivity, int i) {
        this.action = i;
        this.activity = journalActivity;
        // Runnable form: no record, and kind is unused by run().
        this.record = null;
        this.kind = 0;
    }

    @Override
    public final void run() {
        int action = this.action;
        JournalActivity journalActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultTab = JournalActivity.TAB_TRIPS;

                DataLoader journalDatabaseHelper = DataLoader.instance.open(journalActivity);
                SharedPreferences sharedPreferences = journalActivity.getApplicationContext().getSharedPreferences("journal", 0);
                // Missing prices read as 0 and a missing loss reads as 10.
                Prices costCalculator = new Prices(sharedPreferences.getFloat("ac", 0.0f), sharedPreferences.getFloat("dc", 0.0f), sharedPreferences.getFloat("fuel", 0.0f), sharedPreferences.getFloat("loss", 10.0f));

                // Recomputes the stored costs of all trips and of the charges without a manual cost.
                synchronized (journalDatabaseHelper) {
                    SQLiteDatabase db = journalDatabaseHelper.getWritableDatabase();
                    db.beginTransaction();
                    try {
                        ArrayList list = DataLoader.loadTrips(journalDatabaseHelper);
                        for (Object obj : list) {
                            TripRecord2 tripRecord = (TripRecord2) obj;
                            ContentValues contentValues = new ContentValues();
                            // Trip energy is always priced with acCost, whatever charge type
                            // supplied it.
                            contentValues.put("energy_cost", costCalculator.acCost(tripRecord.kwhSpent));
                            contentValues.put("fuel_cost", costCalculator.fuelCost(tripRecord.liters));
                            String[] tripArgs = new String[]{String.valueOf(tripRecord.tripId)};
                            db.update("trips", contentValues, "id = ?", tripArgs);
                        }

                        SQLiteDatabase readableDatabase = journalDatabaseHelper.getReadableDatabase();
                        // Only charges with cost_manual = 0 are repriced, so manually entered
                        // costs stay as they are.
                        String sql = "SELECT id, kwh, type FROM charges WHERE cost_manual = 0";
                        Cursor cursor = readableDatabase.rawQuery(sql, null);
                        try {
                            while (cursor.moveToNext()) {
                                ContentValues contentValues2 = new ContentValues();
                                double kwh = cursor.getDouble(1);
                                String type = cursor.getString(2);
                                contentValues2.put("cost", costCalculator.costFor(kwh, type));
                                long id = cursor.getLong(0);
                                String idText = String.valueOf(id);
                                String[] chargeArgs = new String[1];
                                chargeArgs[0] = idText;
                                db.update("charges", contentValues2, "id = ?", chargeArgs);
                            }
                        } catch (Throwable error) {
                            // Closes the cursor and attaches any close failure to the original
                            // error. The rethrow skips setTransactionSuccessful, so endTransaction
                            // rolls back.
                            Checks.closeSuppressed(cursor, error);
                            throw error;
                        }
                        cursor.close();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }

                // The reload is posted only after the monitor and transaction are released.
                journalActivity.runOnUiThread(new JournalTask(journalActivity, 2));
                return;
            }
            case 1: {
                int defaultTab = JournalActivity.TAB_TRIPS;
                NavEngine.INSTANCE.rebuildJournal(journalActivity);
                journalActivity.runOnUiThread(new JournalTask(journalActivity, 4));
                return;
            }
            case 2:
                JournalActivity.startLoad(journalActivity);
                return;
            case 3:
                JournalActivity.startLoad(journalActivity);
                return;
            case 4:
                JournalActivity.startLoad(journalActivity);
                return;
            case 5:
                JournalActivity.startLoad(journalActivity);
                return;
            default:
                JournalActivity.startLoad(journalActivity);
                return;
        }
    }
}
