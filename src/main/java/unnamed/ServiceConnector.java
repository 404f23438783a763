/*
 * ServiceConnection that, on connect, null-checks the name and binder and hands the binder,
 * context, rebind flag and itself to a BackgroundTask on a new thread; disconnect only null-checks
 * the name.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnector implements ServiceConnection {
    public final boolean rebind;

    public final Context context;

    public ServiceConnector(final Context context, final boolean rebind)
    {
        this.rebind = rebind;
        this.context = context;
        return;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        name.getClass();
        binder.getClass();
        // onServiceConnected is called on the main thread, so the work is moved to its own thread.
        new Thread(new BackgroundTask(rebind, binder, context,
                this)).start();
        return;
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        name.getClass();
    }
}
