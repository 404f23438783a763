package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * Opens its database through a LockFile in the cache directory and forwards each SQLiteOpenHelper
 * callback to the ThemeValue. Each SQLiteDatabase is handed out inside a DatabaseWrapper that is
 * cached in the MessageTarget.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final int INITIAL_MODE = 0;

    public boolean migrating;
    public final boolean allowRecreate;
    public final Context context;
    public final ThemeValue callback;
    public boolean opened;
    public final MessageTarget cache;
    public final LockFile lock;

    public DatabaseHelper(Context context, String name, MessageTarget messageTarget, ThemeValue themeValue, boolean allowRecreate) {
        super(context, name, null, themeValue.version, new CorruptionHandler(themeValue, messageTarget));
        String lockName;
        this.context = context;
        this.cache = messageTarget;
        this.callback = themeValue;
        this.allowRecreate = allowRecreate;
        Object locks = LockFile.LOCKS;
        if (name != null) {
            lockName = name;
        } else {
            // A helper with no database name gets a random lock name, so two such helpers never
            // share a lock.
            lockName = UUID.randomUUID().toString();
        }
        File cacheDir = context.getCacheDir();
        this.lock = new LockFile(cacheDir, lockName);
    }

    public final DatabaseWrapper wrapDatabase(SQLiteDatabase db) {
        MessageTarget messageTarget = this.cache;
        messageTarget.getClass();
        DatabaseWrapper databaseWrapper = (DatabaseWrapper) messageTarget.wrapper;
        // Reuses the cached wrapper only while it wraps this same database; otherwise a new
        // wrapper replaces it.
        if (databaseWrapper == null || !databaseWrapper.database.equals(db)) {
            databaseWrapper = new DatabaseWrapper(db);
            messageTarget.wrapper = databaseWrapper;
        }
        return databaseWrapper;
    }

    // Opens the database, retrying once after a short pause and, if allowed, once more after deleting it.
    public final SQLiteDatabase openDatabase(boolean writable) {
        String databaseName = getDatabaseName();
        boolean canRecreate = true;
        Context context = this.context;
        if (databaseName != null) {
            // Parent directories are created before opening. If that fails, the open below fails
            // and goes through the retry path.
            File databasePath = context.getDatabasePath(databaseName);
            File parentDir = databasePath.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
                if (!parentDir.isDirectory()) {
                    parentDir.toString();
                }
            }
        }
        try {
            if (writable) {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                return writableDatabase;
            } else {
                SQLiteDatabase readableDatabase = getReadableDatabase();
                return readableDatabase;
            }
        } catch (Throwable error) {
            // Closes the half-open helper so the retry starts from scratch. An interrupt during
            // the 500 ms pause is ignored and the retry still runs.
            super.close();
            try {
                Thread.sleep(500L);
            } catch (InterruptedException unused) {
            }
            try {
                if (writable) {
                    SQLiteDatabase writableDatabase2 = getWritableDatabase();
                    return writableDatabase2;
                }
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                return readableDatabase2;
            } catch (Throwable retryError) {
                super.close();
                // Failures from the lifecycle callbacks arrive wrapped with a code from 1 to 5.
                // Codes that classify as 0 to 3 rethrow the original cause. For other codes, only
                // an SQLiteException cause reaches the delete below.
                if (retryError instanceof WrappedThrowable) {
                    WrappedThrowable wrappedThrowable = (WrappedThrowable) retryError;
                    int code = wrappedThrowable.code;
                    Throwable cause = wrappedThrowable.cause;
                    int classify = Format.classify(code);
                    if (classify == 0 || classify == 1 || classify == 2 || classify == 3) {
                        throw sneakyThrow(cause);
                    }
                    if (!(cause instanceof SQLiteException)) {
                        throw sneakyThrow(cause);
                    }
                } else {
                    // An unwrapped error leads to deletion only if it is an SQLiteException on a
                    // named database with allowRecreate set. Anything else is rethrown unchanged.
                    if (!(retryError instanceof SQLiteException)) {
                        throw retryError;
                    }
                    if (databaseName == null || !this.allowRecreate) {
                        canRecreate = false;
                    }
                    if (!canRecreate) {
                        throw retryError;
                    }
                }
                // Deleting the database drops all its data before the third and last attempt. A
                // wrapped failure there rethrows its cause.
                context.deleteDatabase(databaseName);
                try {
                    if (writable) {
                        SQLiteDatabase writableDatabase3 = getWritableDatabase();
                        return writableDatabase3;
                    }
                    SQLiteDatabase readableDatabase3 = getReadableDatabase();
                    return readableDatabase3;
                } catch (WrappedThrowable wrapped) {
                    throw sneakyThrow(wrapped.cause);
                }
            }
        }
    }

    public final Database getDatabase(boolean writable) {
        LockFile lockFile = this.lock;
        try {
            boolean wasOpened = this.opened;
            // Passes true only for a named database that this helper has not yet opened.
            lockFile.acquire((wasOpened || getDatabaseName() == null) ? false : true);
            // onUpgrade and onDowngrade set this flag. After a migration the helper is closed and
            // reopened, so the callback's onOpen runs on a database that opened without migrating.
            this.migrating = false;
            SQLiteDatabase openDatabase = openDatabase(writable);
            if (!this.migrating) {
                return wrapDatabase(openDatabase);
            }
            close();
            return getDatabase(writable);
        } finally {
            lockFile.release();
        }
    }

    @Override
    public final void close() {
        LockFile lockFile = this.lock;
        try {
            HashMap locks = LockFile.LOCKS;
            lockFile.getClass();
            lockFile.acquire(false);
            super.close();
            this.cache.wrapper = null;
            this.opened = false;
        } finally {
            lockFile.release();
        }
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        try {
            ThemeValue themeValue = this.callback;
            wrapDatabase(db);
            themeValue.getClass();
        } catch (Throwable error) {
            // Codes 1 to 5 name the failing callback: configure, create, upgrade, downgrade, open.
            throw new WrappedThrowable(1, error);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            this.callback.onCreate(wrapDatabase(db));
        } catch (Throwable error) {
            throw new WrappedThrowable(2, error);
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handed to the callback's onUpgrade, with newVersion lower than
        // oldVersion.
        this.migrating = true;
        try {
            ThemeValue themeValue = this.callback;
            DatabaseWrapper databaseWrapper = wrapDatabase(db);
            themeValue.getClass();
            themeValue.onUpgrade(databaseWrapper, oldVersion, newVersion);
        } catch (Throwable error) {
            throw new WrappedThrowable(4, error);
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // The callback's onOpen is skipped while migrating. opened is set either way.
        if (!this.migrating) {
            try {
                this.callback.onOpen(wrapDatabase(db));
            } catch (Throwable error) {
                throw new WrappedThrowable(5, error);
            }
        }
        this.opened = true;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.migrating = true;
        try {
            this.callback.onUpgrade(wrapDatabase(db), oldVersion, newVersion);
        } catch (Throwable error) {
            throw new WrappedThrowable(3, error);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
