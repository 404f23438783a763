/*
 * Abstract set of database lifecycle hooks tied to a schema version number; subclasses supply
 * table creation, dropping, open, migration and schema checks.
 */
package unnamed;

import java.io.IOException;

public abstract class DatabaseCallback2 {
    public final int version;

    public DatabaseCallback2(int i) {
        this.version = i;
    }

    public void validateMigration(Database db) {
        // Throws on a null db before the unconditional UnsupportedOperationException.
        db.getClass();
        throw new UnsupportedOperationException("validateMigration is deprecated");
    }

    public abstract void createAllTables(Database db);

    public abstract void dropAllTables(Database db);

    public abstract void onCreate(Database db);

    public abstract void onOpen(Database db);

    public abstract void onPostMigrate(Database db);

    public abstract void onPreMigrate(Database db) throws IOException;

    public abstract OperationResult onValidateSchema(Database db) throws IOException;
}
