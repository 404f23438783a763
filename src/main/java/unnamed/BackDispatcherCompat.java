/*
 * Adapts the platform back-gesture API so callers can hold dispatchers and callbacks as plain
 * Objects. Each method casts them back to the platform types, so a wrong object type throws
 * ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackDispatcherCompat {
    public static final BackDispatcherCompat INSTANCE = new BackDispatcherCompat();

    /**
     * Wraps the supplier in a platform callback object that is later passed to registerCallback or
     * unregisterCallback.
     */
    public final OnBackInvokedCallback createCallback(Supplier onBack) {
        return new BackCallback2(1, onBack);
    }

    /**
     * The same callback instance must be kept and passed to unregisterCallback later.
     */
    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
