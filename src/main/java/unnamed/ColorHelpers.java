package unnamed;

import android.content.Context;

/**
 * Color lookup by resource id, through ColorResolver.
 */
public final class ColorHelpers extends ColorResolver {
    private ColorHelpers() {
    }

    public static int colorOf(Context context, int colorRes) {
        return getColor(context, colorRes);
    }
}
