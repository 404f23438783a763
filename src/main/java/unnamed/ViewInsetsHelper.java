package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * The insets the window gave the view hierarchy, or null while the view is not attached.
 */
public abstract class ViewInsetsHelper {
    public static InsetsCompatBuilder getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        return InsetsCompatBuilder.toWindowInsetsCompat(null, insets);
    }
}
