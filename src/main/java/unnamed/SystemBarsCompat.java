package unnamed;

import android.view.WindowInsetsController;

/**
 * Sets or clears the light-appearance bits for the status bar (8) and navigation bar (16). The
 * mask limits the change to that one bit.
 */
public abstract class SystemBarsCompat {
    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8);
    }

    /**
     * Passing 0 with mask 8 clears only the light status bar flag and leaves other appearance bits
     * alone.
     */
    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }
}
