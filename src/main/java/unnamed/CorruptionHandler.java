/*
 * Responds to SQLite reporting a corrupt database by deleting the database files. It first reuses
 * the DatabaseWrapper cached on the MessageTarget, or caches a new one. If the database is already
 * closed, only its own path is deleted. If it is open, the handler reads the attached-database
 * list, closes the wrapper and deletes each attached file, falling back to the main path when no
 * list was obtained.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.io.IOException;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final ThemeValue cleaner;
    public final MessageTarget holder;

    public CorruptionHandler(ThemeValue themeValue, MessageTarget messageTarget) {
        this.cleaner = themeValue;
        this.holder = messageTarget;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        this.cleaner.getClass();
        sQLiteDatabase.getClass();
        MessageTarget messageTarget = this.holder;
        DatabaseWrapper databaseWrapper = (DatabaseWrapper) messageTarget.wrapper;
        // The cached wrapper is replaced when it wraps a different SQLiteDatabase, so the close
        // and the path lookups below act on the database being reported.
        if (databaseWrapper == null || !databaseWrapper.database.equals(sQLiteDatabase)) {
            databaseWrapper = new DatabaseWrapper(sQLiteDatabase);
            messageTarget.wrapper = databaseWrapper;
        }
        SQLiteDatabase sQLiteDatabase2 = databaseWrapper.database;
        if (!sQLiteDatabase2.isOpen()) {
            String path = sQLiteDatabase2.getPath();
            if (path != null) {
                ThemeValue.deleteDatabaseFile(path);
                return;
            }
            return;
        }
        Iterable<? extends Pair> list = null;
        try {
            try {
                list = databaseWrapper.attachedDbs;
            } catch (SQLiteException unused) {
            }
            try {
                databaseWrapper.close();
            } catch (IOException unused) {
            }
        } finally {
            // Deletion sits in finally, so the files are removed even when closing throws
            // something other than the caught IOException.
            if (list != null) {
                for (Pair pair : list) {
                    ThemeValue.deleteDatabaseFile((String) pair.second);
                }
            } else {
                String path2 = sQLiteDatabase2.getPath();
                if (path2 != null) {
                    ThemeValue.deleteDatabaseFile(path2);
                }
            }
        }
    }
}
