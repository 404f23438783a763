/*
 * A Service base class that exposes a lifecycle by forwarding service callbacks as lifecycle
 * events to a LifecycleDispatcher, which also supplies getLifecycle.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service implements LifecycleOwner {
    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher(this);

    @Override
    public LifecycleListener getLifecycle() {
        return this.dispatcher.lifecycle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        intent.getClass();
        // Binding counts as a start. Returning null means clients cannot bind to this service.
        this.dispatcher.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        return null;
    }

    @Override
    public void onCreate() {
        // In create, start and destroy, events are dispatched before the superclass call.
        this.dispatcher.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher dispatcher = this.dispatcher;
        // ON_STOP is sent before ON_DESTROY, so observers see a stop even though Service has no
        // stop callback of its own.
        dispatcher.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        dispatcher.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        this.dispatcher.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        super.onStart(intent, startId);
    }
}
