/*
 * Static pass-throughs to ViewConfiguration for the display-scaled hover slop and whether menu
 * shortcuts show while a keyboard is present.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigurationCompat {
    public static int getHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
