package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Asks the view to have window insets dispatched to it again (the library's ViewCompat).
 */
public abstract class dr0 {
    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
