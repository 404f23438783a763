package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * A Database over one framework SQLiteDatabase. Every operation is delegated to the library's
 * FrameworkSQLiteDatabase for the same database; database is the wrapped object itself.
 */
public final class DatabaseWrapper implements Database {
    public final SQLiteDatabase database;
    /**
     * The (name, path) pairs of the main and the attached databases, read when the wrapper is
     * made; null when they could not be read.
     */
    public final List<Pair<String, String>> attachedDbs;
    public final FrameworkSQLiteDatabase delegate;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
        this.delegate = new FrameworkSQLiteDatabase(database);
        List<Pair<String, String>> attached;
        try {
            attached = database.getAttachedDbs();
        } catch (RuntimeException e) {
            attached = null;
        }
        this.attachedDbs = attached;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public SupportSQLiteStatement compileStatement(String arg0) {
        return delegate.compileStatement(arg0);
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(SQLiteTransactionListener arg0) {
        delegate.beginTransactionWithListener(arg0);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener arg0) {
        delegate.beginTransactionWithListenerNonExclusive(arg0);
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return delegate.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long arg0) {
        return delegate.yieldIfContendedSafely(arg0);
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public void setVersion(int arg0) {
        delegate.setVersion(arg0);
    }

    @Override
    public long getMaximumSize() {
        return delegate.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long arg0) {
        return ((androidx.sqlite.db.SupportSQLiteDatabase) delegate).setMaximumSize(arg0);
    }

    @Override
    public long getPageSize() {
        return delegate.getPageSize();
    }

    @Override
    public void setPageSize(long arg0) {
        delegate.setPageSize(arg0);
    }

    @Override
    public Cursor query(String arg0) {
        return delegate.query(arg0);
    }

    @Override
    public Cursor query(String arg0, Object[] arg1) {
        return delegate.query(arg0, arg1);
    }

    @Override
    public Cursor query(SupportSQLiteQuery arg0) {
        return delegate.query(arg0);
    }

    @Override
    public Cursor query(SupportSQLiteQuery arg0, CancellationSignal arg1) {
        return delegate.query(arg0, arg1);
    }

    @Override
    public long insert(String arg0, int arg1, ContentValues arg2) {
        return delegate.insert(arg0, arg1, arg2);
    }

    @Override
    public int delete(String arg0, String arg1, Object[] arg2) {
        return delegate.delete(arg0, arg1, arg2);
    }

    @Override
    public int update(String arg0, int arg1, ContentValues arg2, String arg3, Object[] arg4) {
        return delegate.update(arg0, arg1, arg2, arg3, arg4);
    }

    @Override
    public void execSQL(String arg0) {
        delegate.execSQL(arg0);
    }

    @Override
    public void execSQL(String arg0, Object[] arg1) {
        delegate.execSQL(arg0, arg1);
    }

    @Override
    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public boolean needUpgrade(int arg0) {
        return delegate.needUpgrade(arg0);
    }

    @Override
    public String getPath() {
        return delegate.getPath();
    }

    @Override
    public void setLocale(Locale arg0) {
        delegate.setLocale(arg0);
    }

    @Override
    public void setMaxSqlCacheSize(int arg0) {
        delegate.setMaxSqlCacheSize(arg0);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean arg0) {
        delegate.setForeignKeyConstraintsEnabled(arg0);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return delegate.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        delegate.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return delegate.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return delegate.isDatabaseIntegrityOk();
    }
}
