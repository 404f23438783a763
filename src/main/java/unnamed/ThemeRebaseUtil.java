/*
 * Static wrapper that calls Resources.Theme.rebase on the given theme.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemeRebaseUtil {
    public static void rebase(Resources.Theme theme) {
        theme.rebase();
    }
}
