package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The journal database (journal.db): one row per trip in "trips" and one per charging session in
 * "charges". A single instance serves the whole process; it is created lazily by
 * Companion.getInstance (INSTANCE is the same accessor). Writers lock the helper itself.
 */
public final class DataLoader extends SQLiteOpenHelper {
    public static volatile DataLoader instance;
    public static final Accessor Companion = new Accessor();
    public static final Accessor INSTANCE = Companion;

    private static final String TRIP_COLUMNS = "id, start, end, km, kwh, kwh_parked, liters, liters_source, driving_ms, max_speed, soc_start, soc_end, energy_cost, fuel_cost";
    private static final String CHARGE_COLUMNS = "id, start, end, kwh, soc_start, soc_end, type, cost, observed, manual";

    /**
     * Hands out the shared journal database, creating it with the application context on first
     * use. Every getter returns the same instance.
     */
    public static final class Accessor {
        public DataLoader getInstance(Context context) {
            context.getClass();
            DataLoader db = instance;
            if (db == null) {
                // The second read under the lock stops two threads from each creating it.
                synchronized (this) {
                    db = instance;
                    if (db == null) {
                        Context appContext = context.getApplicationContext();
                        Objects.requireNonNull(appContext);
                        instance = db = new DataLoader(appContext, "journal.db", null, 2);
                    }
                }
            }
            return db;
        }

        public DataLoader getDatabase(Context context) {
            return getInstance(context);
        }

        public DataLoader getHelper(Context context) {
            return getInstance(context);
        }

        public DataLoader getTripHelper(Context context) {
            return getInstance(context);
        }
    }

    public DataLoader(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** The shared instance; static, so it may be called through a not yet assigned reference. */
    public static DataLoader getHelper(Context context) {
        return INSTANCE.getInstance(context);
    }

    /** The shared instance for the given context. */
    public DataLoader open(Context context) {
        return INSTANCE.getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE trips (id INTEGER PRIMARY KEY AUTOINCREMENT, start INTEGER NOT NULL, end INTEGER NOT NULL, km REAL NOT NULL DEFAULT 0, kwh REAL, kwh_parked REAL, liters REAL, liters_source TEXT, driving_ms INTEGER NOT NULL DEFAULT 0, max_speed REAL, soc_start REAL, soc_end REAL, energy_cost REAL, fuel_cost REAL)");
        database.execSQL("CREATE TABLE charges (id INTEGER PRIMARY KEY AUTOINCREMENT, start INTEGER NOT NULL, end INTEGER NOT NULL, kwh REAL NOT NULL DEFAULT 0, soc_start REAL, soc_end REAL, type TEXT NOT NULL DEFAULT '?', cost REAL, cost_manual INTEGER NOT NULL DEFAULT 0, observed INTEGER NOT NULL DEFAULT 0, manual INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * The journal is rebuilt from the energy samples, so an older layout is dropped and created
     * anew rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS trips");
        database.execSQL("DROP TABLE IF EXISTS charges");
        onCreate(database);
    }

    /**
     * Stores a charging session: a record with id 0 is inserted as a new row, any other id
     * replaces that row. costManual marks a cost entered by hand, which repricing leaves alone.
     */
    public synchronized void updateCharge(TripRecord charge, boolean costManual) {
        ContentValues values = new ContentValues();
        values.put("start", charge.startMs);
        values.put("end", charge.endMs);
        values.put("kwh", charge.kwh);
        values.put("soc_start", charge.socStart);
        values.put("soc_end", charge.socEnd);
        values.put("type", charge.place);
        values.put("cost", charge.cost);
        values.put("cost_manual", costManual ? 1 : 0);
        values.put("observed", charge.observed ? 1 : 0);
        values.put("manual", charge.manual ? 1 : 0);
        SQLiteDatabase db = getWritableDatabase();
        if (charge.id == 0L) {
            db.insert("charges", null, values);
        } else {
            db.update("charges", values, "id = ?", new String[]{String.valueOf(charge.id)});
        }
    }

    /** All trips, newest first. */
    public static ArrayList loadEntries(DataLoader db) {
        synchronized (db) {
            ArrayList result = new ArrayList();
            Cursor cursor = db.getReadableDatabase().rawQuery("SELECT " + TRIP_COLUMNS + " FROM trips ORDER BY start DESC", null);
            try {
                while (cursor.moveToNext()) {
                    result.add(new TripRecord2(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getDouble(3),
                            optDouble(cursor, 4), optDouble(cursor, 5), optDouble(cursor, 6), cursor.getString(7),
                            cursor.getLong(8), optDouble(cursor, 9), optDouble(cursor, 10), optDouble(cursor, 11),
                            optDouble(cursor, 12), optDouble(cursor, 13)));
                }
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    /** All trips, as repricing reads them. */
    public static ArrayList loadTrips(DataLoader db) {
        return loadEntries(db);
    }

    /** All charging sessions, newest first. */
    public static ArrayList loadSummaries(DataLoader db) {
        synchronized (db) {
            ArrayList result = new ArrayList();
            Cursor cursor = db.getReadableDatabase().rawQuery("SELECT " + CHARGE_COLUMNS + " FROM charges ORDER BY start DESC", null);
            try {
                while (cursor.moveToNext()) {
                    String type = cursor.getString(6);
                    result.add(new TripRecord(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), cursor.getDouble(3),
                            optDouble(cursor, 4), optDouble(cursor, 5), type == null ? "?" : type, optDouble(cursor, 7),
                            cursor.getInt(8) != 0, cursor.getInt(9) != 0));
                }
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    private static Double optDouble(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : Double.valueOf(cursor.getDouble(index));
    }
}
