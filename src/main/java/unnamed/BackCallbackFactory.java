/*
 * Shared single instance that wraps two Invokable callbacks and their BackAction values into a
 * BackCallback, returned as an OnBackInvokedCallback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory instance = new BackCallbackFactory();

    public final OnBackInvokedCallback createBackCallback(Invokable primary, Invokable onHomeFallback, BackAction primaryAction, BackAction onHomeFallbackAction) {
        return new BackCallback(primary, onHomeFallback, primaryAction, onHomeFallbackAction);
    }
}
