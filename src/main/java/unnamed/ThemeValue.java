package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

/**
 * The open-helper callbacks of a database: the library's SupportSQLiteOpenHelper.Callback under
 * this name, with the file deletion used after a corruption.
 */
public abstract class ThemeValue extends SupportSQLiteOpenHelper.Callback {
    public ThemeValue(int version) {
        super(version);
    }

    /**
     * Deletes a database file with its journal and side files. An in-memory or blank name is left
     * alone, and a failed delete is ignored.
     */
    public static void deleteDatabaseFile(String fileName) {
        if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        } catch (Exception ignored) {
        }
    }
}
