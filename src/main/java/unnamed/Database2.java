package unnamed;

import androidx.room.RoomDatabase;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The database that shared statements are compiled against: the library's RoomDatabase under this
 * name.
 */
public abstract class Database2 extends RoomDatabase {
    /** Held while closing, so work done under it never sees the database closed halfway. */
    public final Lock closeLock = new ReentrantLock();

    @Override
    public void close() {
        closeLock.lock();
        try {
            super.close();
        } finally {
            closeLock.unlock();
        }
    }
}
