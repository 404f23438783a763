package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks which tables changed through the temporary table room_table_modification_log, and tells
 * the observers in observerMap (DispatchRunnable kind 11 is the refresh). invalidated is set when a
 * refresh is wanted; statement resets the log's flags after they were read.
 */
public final class TableInvalidationTracker {
    public final Database2 database;
    public final AtomicBoolean invalidated = new AtomicBoolean(false);
    /** Observer to TableObserverWrapper; iterated under its own lock. */
    public final Map<Object, TableObserverWrapper> observerMap = new LinkedHashMap<>();
    public volatile SupportSQLiteStatement statement;
    public volatile boolean initialized;

    public TableInvalidationTracker(Database2 database) {
        this.database = database;
    }

    /**
     * False when the database is closed. Opening the database for writing sets up the log table
     * and the reset statement the first time.
     */
    public boolean ensureInitialized() {
        if (!database.isOpen()) {
            return false;
        }
        if (!initialized) {
            init(database.getOpenHelper().getWritableDatabase());
        }
        return initialized;
    }

    /** Creates the log table and compiles the statement that clears its flags. */
    public void init(SupportSQLiteDatabase db) {
        synchronized (this) {
            if (initialized) {
                return;
            }
            db.execSQL("PRAGMA temp_store = MEMORY;");
            db.execSQL("PRAGMA recursive_triggers='ON';");
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            statement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            initialized = true;
        }
    }
}
