package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Calls on the platform WindowInsets.Builder that exist from API 30 on.
 */
public abstract class InsetsBuilderCalls {
    public static void setInsets(WindowInsets.Builder builder, int platformTypeMask, Insets insets) {
        builder.setInsets(platformTypeMask, insets);
    }
}
