package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes finished drives and charging sessions into the journal database (journal.db). One
 * instance per process, from Companion.get; writes lock the shared database helper.
 */
public final class JournalStore {
    public static final Accessor Companion = new Accessor();
    public static volatile JournalStore instance;
    public final DataLoader db;

    public JournalStore(DataLoader db) {
        this.db = db;
    }

    public static final class Accessor {
        public JournalStore get(Context context) {
            JournalStore store = instance;
            if (store == null) {
                synchronized (this) {
                    store = instance;
                    if (store == null) {
                        instance = store = new JournalStore(DataLoader.Companion.getInstance(context));
                    }
                }
            }
            return store;
        }
    }

    /** Deletes every trip and charging session. */
    public final void clear() {
        synchronized (db) {
            SQLiteDatabase database = db.getWritableDatabase();
            database.delete("trips", null, null);
            database.delete("charges", null, null);
        }
    }

    /** Inserts a finished drive as a new trip row. */
    public final void addDrive(TripRecord2 drive) {
        ContentValues values = new ContentValues();
        values.put("start", drive.startMs);
        values.put("end", drive.endMs);
        values.put("km", drive.km);
        values.put("kwh", drive.kwhSpent);
        values.put("kwh_parked", drive.kwhParked);
        values.put("liters", drive.liters);
        values.put("liters_source", drive.litersSource);
        values.put("driving_ms", drive.drivingMs);
        values.put("max_speed", drive.maxSpeedKmh);
        values.put("soc_start", drive.socStart);
        values.put("soc_end", drive.socEnd);
        values.put("energy_cost", drive.energyCost);
        values.put("fuel_cost", drive.fuelCost);
        synchronized (db) {
            db.getWritableDatabase().insert("trips", null, values);
        }
    }

    /** Stores a charging session; costManual marks a cost entered by hand. */
    public final void addCharge(TripRecord charge, boolean costManual) {
        synchronized (db) {
            db.updateCharge(charge, costManual);
        }
    }
}
