/*
 * Runs a view's system-window inset computation on plain Rects. The insets rect is read as the
 * incoming system-window insets and then overwritten with the insets the view returns for
 * propagation, while available receives the view's local insets. WindowInsets.Builder requires API
 * 29 or higher.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static void computeSystemInsets(View view, Rect insets, Rect available) {
        WindowInsets source = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(insets)).build();
        WindowInsets computed = view.computeSystemWindowInsets(source, available);
        Insets result = computed.getSystemWindowInsets();
        insets.set(result.left, result.top, result.right, result.bottom);
    }
}
