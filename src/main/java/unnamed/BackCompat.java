package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registration helpers for OnBackInvokedDispatcher, which exists only from API 33.
 */
public final class BackCompat {
    private BackCompat() {
    }

    /** Registers callback at overlay priority, so it is asked before the window's own handling. */
    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    /** The callback handed out at registration; anything else throws ClassCastException. */
    public static OnBackInvokedCallback toCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
