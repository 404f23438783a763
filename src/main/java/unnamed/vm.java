package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Sets a drawable's layout direction (the library's DrawableCompat).
 */
public abstract class vm {
    public static boolean b(Drawable drawable, int layoutDirection) {
        return DrawableCompat.setLayoutDirection(drawable, layoutDirection);
    }
}
