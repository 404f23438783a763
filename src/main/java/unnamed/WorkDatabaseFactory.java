package unnamed;

import android.content.Context;

/**
 * The stored context must be an android Context; it is cast on every convert call.
 */
public final class WorkDatabaseFactory implements Converter {
    public final Object context;

    public WorkDatabaseFactory(Object obj) {
        this.context = obj;
    }

    @Override
    public CloseableResource convert(OperationOptions options) {
        Context context;
        context = (Context) this.context;
        // Opens the named database for the stored context, always in the no-backup directory and
        // allowed to be recreated if opening fails.
        return new SessionHolder(context, options.name, options.config, true, true);
    }
}
