package unnamed;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement shared by the users of one query, on the library's SharedSQLiteStatement:
 * the first user at a time gets the cached statement (compiled once, lazily), a user arriving
 * while it is taken gets a fresh one, and release hands the cached one back.
 */
public abstract class SharedStatement extends SharedSQLiteStatement {
    public final Database2 database;

    public SharedStatement(Database2 database) {
        super(database);
        this.database = database;
    }

    /** A new statement compiled from the query (values are bound as parameters). */
    public static SupportSQLiteStatement createNewStatement(SharedStatement statement) {
        return statement.database.compileStatement(statement.createQuery());
    }
}
