/*
 * Declares one callback method, onPostMigrate, which receives a Database instance.
 */
package unnamed;

public interface PostMigrateListener {
    void onPostMigrate(Database db);
}
