/*
 * Each method forwards its arguments unchanged to the given `Window.Callback` and returns that
 * callback's result.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbacks {
    public static boolean onSearchRequested(Window.Callback callback, SearchEvent event) {
        return callback.onSearchRequested(event);
    }

    public static ActionMode onWindowStartingActionMode(Window.Callback callback, ActionMode.Callback cb, int type) {
        return callback.onWindowStartingActionMode(cb, type);
    }
}
