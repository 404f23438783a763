/*
 * Static wrappers for View's inset calls: dispatchInsets passes insets down the view's hierarchy,
 * onInsets applies them to this view only, and requestInsets asks for a new pass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsCompat {
   public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
      return view.dispatchApplyWindowInsets(insets);
   }

   public static WindowInsets onInsets(View view, WindowInsets insets) {
      return view.onApplyWindowInsets(insets);
   }

   public static void requestInsets(View view) {
      view.requestApplyInsets();
   }
}
