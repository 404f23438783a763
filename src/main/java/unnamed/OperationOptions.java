package unnamed;

import android.content.Context;

/**
 * What is needed to open one SQLite database: the context, the database name (null for an
 * in-memory database), the callbacks that create and migrate it, whether it lives in the
 * no-backup directory (autoCommit), and whether a failing open may delete and recreate it
 * (encrypted).
 */
public final class OperationOptions {
    public final Context context;
    public final String name;
    public final ThemeValue config;
    public final boolean autoCommit;
    public final boolean encrypted;

    public OperationOptions(Context context, String name, ThemeValue config, boolean autoCommit, boolean encrypted) {
        this.context = context;
        this.name = name;
        this.config = config;
        this.autoCommit = autoCommit;
        this.encrypted = encrypted;
    }
}
