package unnamed;

import android.content.Context;

/**
 * Which navigation outputs are switched on, read from the "nav" preferences.
 */
public abstract class OutputSettings {
    /**
     * The maneuver card on the instrument cluster, fed through the map broadcast.
     */
    public static boolean amapEnabled(Context context) {
        return NavPreferences.isClusterCardEnabled(context);
    }

    /**
     * The head-up display output.
     */
    public static boolean clusterEnabled(Context context) {
        return NavPreferences.isHudEnabled(context);
    }

    /**
     * Bringing the navigator forward by itself once a route is running.
     */
    public static boolean autoSwitchEnabled(Context context) {
        return NavPreferences.isAutoProjectionEnabled(context);
    }

    /**
     * Whether the maneuver icon is captured from the navigator's screen; only the head-up display
     * in navigator-style arrow mode uses it.
     */
    public static boolean debugCaptureEnabled(Context context) {
        return NavPreferences.isHudEnabled(context) && NavPreferences.isHudYandexArrowEnabled(context);
    }
}
