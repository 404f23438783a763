package unnamed;

import androidx.room.RoomDatabase;

/**
 * The database that shared statements are compiled against: the library's RoomDatabase under this
 * name.
 */
public abstract class Database2 extends RoomDatabase {
}
