package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A view's elevation in pixels, through the library's ViewCompat.
 */
public final class ElevationCompat {
    private ElevationCompat() {
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }
}
