package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the app's names: colors of the context's theme and typed system services.
 */
public class ColorResolver extends ContextCompat {
    protected ColorResolver() {
    }

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static <T> T getService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
