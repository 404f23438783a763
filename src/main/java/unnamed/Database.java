package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A database as the open-helper callbacks see it: the library's SupportSQLiteDatabase under this
 * name.
 */
public interface Database extends SupportSQLiteDatabase {
}
