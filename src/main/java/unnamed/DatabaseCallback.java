/*
 * Base callback whose onCreate and onDestructiveMigration only null-check db; subclasses must
 * implement onOpen.
 */
package unnamed;

public abstract class DatabaseCallback {
    public void onCreate(final Database db) {
        db.getClass();
        return;
    }

    public void onDestructiveMigration(final Database db) {
        db.getClass();
        return;
    }

    public abstract void onOpen(final Database db);
}
