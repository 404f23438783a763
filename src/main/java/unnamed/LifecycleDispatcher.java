package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

/**
 * Delivers a service's lifecycle events to its registry on the main thread. Each event is posted
 * to the front of the queue; an event still pending when the next one arrives is delivered
 * first, so the order is kept.
 */
public final class LifecycleDispatcher {
    public final HostLifecycle lifecycle;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private Dispatch pending;

    public LifecycleDispatcher(LifecycleOwner owner) {
        this.lifecycle = new HostLifecycle(owner);
    }

    public final void handleEvent(Lifecycle.Event event) {
        Dispatch previous = this.pending;
        if (previous != null) {
            previous.run();
        }
        Dispatch next = new Dispatch(lifecycle, event);
        this.pending = next;
        handler.postAtFrontOfQueue(next);
    }

    private static final class Dispatch implements Runnable {
        final HostLifecycle registry;
        final Lifecycle.Event event;
        boolean done;

        Dispatch(HostLifecycle registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            if (!done) {
                done = true;
                registry.e(event);
            }
        }
    }
}
