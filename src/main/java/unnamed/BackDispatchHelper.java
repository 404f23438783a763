/*
 * Registers and unregisters back callbacks on an activity's OnBackInvokedDispatcher by wrapping a
 * BackAction in a BackCallback2. The callback that registerBackCallback returns is what
 * unregisterBackCallback later needs, together with the same dispatcher.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatchHelper {
   public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
      return activity.getOnBackInvokedDispatcher();
   }

   /**
    * dispatcher is typed Object but is cast to OnBackInvokedDispatcher, so any other type throws
    * ClassCastException.
    */
   public static OnBackInvokedCallback registerBackCallback(Object dispatcher, BackAction action) {
      Objects.requireNonNull(action);
      BackCallback2 callback = new BackCallback2(0, action);
      BackCompat.registerCallback((OnBackInvokedDispatcher)dispatcher, callback);
      return callback;
   }

   public static void unregisterBackCallback(Object dispatcher, Object callback) {
      OnBackInvokedCallback backCallback = BackCompat.toCallback(callback);
      ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback(backCallback);
   }
}
