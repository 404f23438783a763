/*
 * Opens a database lazily: SafeLazy runs a CreationTask, which receives this holder, on the first
 * openSession call. close shuts the helper only if it was ever created, so closing an unused
 * holder does not create one. The context, name, config and two flags are stored for use outside
 * this class.
 */
package unnamed;

import android.content.Context;

public final class SessionHolder implements CloseableResource {
    public boolean closed;
    public final Context context;
    public final String name;
    public final ThemeValue config;
    public final boolean autoCommit;
    public final boolean encrypted;
    public final SafeLazy sessionLazy;

    public SessionHolder(Context context, String str, ThemeValue themeValue, boolean z, boolean z2) {
        this.context = context;
        this.name = str;
        this.config = themeValue;
        this.autoCommit = z;
        this.encrypted = z2;
        CreationTask sessionInitializer = new CreationTask(0, this);
        this.sessionLazy = new SafeLazy(sessionInitializer);
    }

    public final Database openSession() {
        // The helper is created once, but getDatabase(true) is called again on each openSession.
        return ((DatabaseHelper) this.sessionLazy.getValue()).getDatabase(true);
    }

    @Override
    public final void close() {
        // Only close a session that was actually created
        if (this.sessionLazy.value != NavEngine.UNINITIALIZED) {
            ((DatabaseHelper) this.sessionLazy.getValue()).close();
        }
    }
}
