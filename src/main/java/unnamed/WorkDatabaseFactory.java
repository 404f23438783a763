package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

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
        return ((WorkDatabase.Companion) null).a(context, options);
    }
}
