/*
 * Serializes work on one named lock file: first among threads of this process through a
 * ReentrantLock shared by absolute path, then optionally across processes through an exclusive
 * FileChannel lock. Each acquire must be paired with release on the same thread, since release
 * always unlocks the thread lock.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockFile {
    public static final HashMap LOCKS = new HashMap();
    public final File lockFile;
    public FileChannel channel;
    public final Lock threadLock;

    public LockFile(File file, String str) {
        // Генерируем путь: directory/name.lck
        File lockFile = new File(file, str.concat(".lck"));
        this.lockFile = lockFile;
        // Получаем или создаем ReentrantLock для конкретного файла
        HashMap map = LOCKS;
        String absolutePath = lockFile.getAbsolutePath();
        absolutePath.getClass();
        Object lock;
        // Synchronized so that two instances created at once for the same path still share one
        // lock.
        synchronized (map) {
            Object obj = map.get(absolutePath);
            if (obj == null) {
                obj = new ReentrantLock();
                map.put(absolutePath, obj);
            }
            lock = (Lock) obj;
        }
        this.threadLock = (Lock) lock;
    }

    public final void acquire(boolean processLock) {
        File file = this.lockFile;
        this.threadLock.lock();
        // Блокировка файла нужна только по запросу
        if (!processLock) {
            return;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            FileChannel channel = fos.getChannel();
            // Blocks until no other process holds the file lock; a failure leaves channel null
            // while the thread lock stays held.
            channel.lock();
            this.channel = channel;
        } catch (IOException unused) {
            this.channel = null;
        }
    }

    public final void release() {
        try {
            // Closing the channel also drops its file lock before other threads get the thread
            // lock.
            if (this.channel != null) {
                this.channel.close();
            }
        } catch (IOException unused) {
            // Игнорируем ошибки при закрытии
        }
        this.threadLock.unlock();
    }
}
