/*
 * SQLite store of timestamped energy samples in one table, samples, keyed by t. Each reader passes
 * a 20-column SELECT to querySamples, which maps every row through readSample by column position.
 * The column order in those queries and the indexes in readSample must therefore stay in step.
 * onCreate writes the full schema from base columns plus extraColumns, and onUpgrade adds the
 * columns an older file lacks. The readers are synchronized on this object; querySamples itself is
 * not.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SampleDatabase extends SQLiteOpenHelper {
   public static volatile SampleDatabase instance;
   public static final TextEditHelper lock = new TextEditHelper(2);
   public static final List extraColumns;
   public static final String extraSchema;

   static {
      // These ten columns follow soc at cursor indexes 10 to 19. onCreate appends them through
      // extraSchema, and the version-3 upgrade adds them one by one from this same list.
      extraColumns = ArrayUtils.asList(
         "soc_fine REAL",
         "hv_v REAL",
         "hv_a REAL",
         "cell_min REAL",
         "cell_max REAL",
         "temp_min REAL",
         "temp_max REAL",
         "session_kwh REAL",
         "engine_on INTEGER",
         "ac_on INTEGER"
      );
      // extraSchema is built from extraColumns by joinElements with an EntryFormatter and is
      // appended right after the soc column in onCreate.
      extraSchema = CollectionsKt.joinElements(extraColumns, "", null, new EntryFormatter(20), 30);
   }

   /**
    * Nullable REAL columns become null Doubles. charging is NOT NULL, so it is a plain getInt
    * where nonzero means true. gun stays an Integer or null, and engine_on and ac_on become
    * Boolean or null: NULL gives null, 0 gives false, 2 gives true.
    */
   public static EnergySample readSample(Cursor c) {
      long ts = c.getLong(0);
      Double odo = getNullableDouble(c, 1);
      Double remainKm = getNullableDouble(c, 2);
      Double elec = getNullableDouble(c, 3);
      Double fuelTotal = getNullableDouble(c, 4);
      Double fuelPct = getNullableDouble(c, 5);
      boolean chargingFlag = false;
      boolean charging;
      if (c.getInt(6) != 0) {
         chargingFlag = true;
      }

      charging = chargingFlag;
      Double speed = getNullableDouble(c, 7);
      Object gun;
      if (c.isNull(8)) {
         gun = null;
      } else {
         gun = c.getInt(8);
      }

      Double soc = getNullableDouble(c, 9);
      Double socFine = getNullableDouble(c, 10);
      Double hvV = getNullableDouble(c, 11);
      Double hvA = getNullableDouble(c, 12);
      Double cellMin = getNullableDouble(c, 13);
      Double cellMax = getNullableDouble(c, 14);
      Double tempMin = getNullableDouble(c, 15);
      Double tempMax = getNullableDouble(c, 16);
      Double sessionKwh = getNullableDouble(c, 17);
      Object engineOn;
      if (c.isNull(18)) {
         engineOn = null;
      } else {
         engineOn = c.getInt(18) != 0;
      }

      Object acOn;
      if (c.isNull(19)) {
         acOn = null;
      } else {
         acOn = c.getInt(19) != 0;
      }

      return new EnergySample(
         ts, odo, remainKm, elec, fuelTotal, fuelPct, charging, speed, (Integer
         )gun, soc, socFine, hvV, hvA, cellMin, cellMax, tempMin, tempMax, sessionKwh, (Boolean)engineOn, (Boolean)acOn
      );
   }

   public static final Double getNullableDouble(Cursor cursor, int index) {
      return cursor.isNull(index) ? null : cursor.getDouble(index);
   }

   public final synchronized ArrayList getAllSamples() {
      return this.querySamples(
         "SELECT t, odo, remain, elec, fuel_total, fuel_pct, charging, speed, gun, soc, soc_fine, hv_v, hv_a, cell_min, cell_max, temp_min, temp_max, session_kwh, engine_on, ac_on FROM samples ORDER BY t",
         null
      );
   }

   /**
    * Both bounds are inclusive and are passed as decimal strings through rawQuery's selection
    * arguments.
    */
   public final synchronized ArrayList getSamplesBetween(long fromMs, long toMs) {
      return this.querySamples(
         "SELECT t, odo, remain, elec, fuel_total, fuel_pct, charging, speed, gun, soc, soc_fine, hv_v, hv_a, cell_min, cell_max, temp_min, temp_max, session_kwh, engine_on, ac_on FROM samples WHERE t >= ? AND t <= ? ORDER BY t",
         new String[]{String.valueOf(fromMs), String.valueOf(toMs)}
      );
   }

   public final synchronized EnergySample getLatestSample() {
      // DESC LIMIT 1 yields at most one row, the one with the largest t, and firstItem takes it
      // from the list.
      return (EnergySample)CollectionsKt.firstItem(
         this.querySamples(
            "SELECT t, odo, remain, elec, fuel_total, fuel_pct, charging, speed, gun, soc, soc_fine, hv_v, hv_a, cell_min, cell_max, temp_min, temp_max, session_kwh, engine_on, ac_on FROM samples ORDER BY t DESC LIMIT 1",
            null
         )
      );
   }

   public final ArrayList querySamples(String sql, String[] args) {
      ArrayList result = new ArrayList();
      // getReadableDatabase opens the file and, as SQLiteOpenHelper does, runs onCreate or
      // onUpgrade first when needed.
      Cursor cursor = this.getReadableDatabase().rawQuery(sql, args);

      try {
         while (cursor.moveToNext()) {
            result.add(readSample(cursor));
         }
      } catch (Throwable e) {
         // On any failure, closeFinally closes the cursor while the original throwable propagates;
         // on the normal path the cursor is closed after the last row.
         try {
            throw e;
         } finally {
            Checks.closeFinally(cursor, e);
         }
      }

      cursor.close();
      return result;
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.getClass();
      database.execSQL(
         "CREATE TABLE samples (t INTEGER PRIMARY KEY, odo REAL, remain REAL, elec REAL, fuel_total REAL, fuel_pct REAL, charging INTEGER NOT NULL DEFAULT 0, speed REAL, gun INTEGER, soc REAL"
            + extraSchema
            + ")"
      );
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      database.getClass();
      // Upgrades are cumulative: a version-1 file gets gun and soc and then the extra columns,
      // while a version-2 file gets only the extra columns.
      if (oldVersion < 2) {
         database.execSQL("ALTER TABLE samples ADD COLUMN gun INTEGER");
         database.execSQL("ALTER TABLE samples ADD COLUMN soc REAL");
      }

      if (oldVersion < 3) {
         Iterator iterator = extraColumns.iterator();

         while (iterator.hasNext()) {
            String column = (String)iterator.next();
            database.execSQL("ALTER TABLE samples ADD COLUMN " + column);
         }
      }
   }

   public SampleDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
   }
}
