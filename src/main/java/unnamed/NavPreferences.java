package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Navigation output settings, kept in the "nav" preferences. The navigator package itself is the
 * user's app choice for "navigation" in "voice_prefs".
 */
public abstract class NavPreferences {
    /**
     * Map scales on the cluster offered in the settings, in percent; 100 is the factory scale.
     */
    public static final List scales = Collections.unmodifiableList(Arrays.asList(75, 90, 100, 110, 125, 150));

    /**
     * The scales that the "bigger"/"smaller" voice commands step through, smallest first.
     */
    public static final List zoomScalePercents = scales;

    /**
     * The map area preset "between the blocks" that is used until the user picks another one.
     */
    public static final AreaRect defaultLayout = new AreaRect(440, 130, 440, 0);

    /**
     * Map area insets when none are stored.
     */
    public static final AreaRect defaultProjectionArea = defaultLayout;

    public static final String DEFAULT_NAVIGATOR = "ru.yandex.yandexnavi";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("nav", 0);
    }

    /**
     * The maneuver card on the instrument cluster.
     */
    public static boolean isClusterCardEnabled(Context context) {
        return prefs(context).getBoolean("cluster_card", false);
    }

    public static boolean isManeuverCardEnabled(Context context) {
        return isClusterCardEnabled(context);
    }

    /**
     * Maneuver hints on the head-up display.
     */
    public static boolean isHudEnabled(Context context) {
        return prefs(context).getBoolean("hud", false);
    }

    /**
     * Bringing the navigator forward by itself while a route runs.
     */
    public static boolean isAutoProjectionEnabled(Context context) {
        return prefs(context).getBoolean("auto_projection", false);
    }

    /**
     * True while any navigation output is on, so the output engine has work to do.
     */
    public static boolean isNavigationOverlayEnabled(Context context) {
        return isClusterCardEnabled(context) || isHudEnabled(context) || isAutoProjectionEnabled(context);
    }

    public static boolean isNavEnabled(Context context) {
        return isNavigationOverlayEnabled(context);
    }

    /**
     * Opening the chosen navigator whenever the factory map comes up.
     */
    public static boolean isReplaceFactoryMapEnabled(Context context) {
        return prefs(context).getBoolean("replace_factory_map", false);
    }

    public static boolean isMapReplacementEnabled(Context context) {
        return isReplaceFactoryMapEnabled(context);
    }

    /**
     * Moving the projected map out from under the cluster's own blocks. On by default; a failure
     * on this car is recorded separately and shown instead.
     */
    public static boolean isProjectionShiftEnabled(Context context) {
        return prefs(context).getBoolean("projection_shift", true);
    }

    public static boolean isShiftEnabled(Context context) {
        return isProjectionShiftEnabled(context);
    }

    /**
     * Navigator-style arrows on the head-up display instead of the app's own ones.
     */
    public static boolean isHudYandexArrowEnabled(Context context) {
        return prefs(context).getBoolean("hud_yandex_arrow", false);
    }

    public static boolean isYandexArrowEnabled(Context context) {
        return isHudYandexArrowEnabled(context);
    }

    /**
     * The cluster map scale in percent; 100 when none is stored.
     */
    public static int getProjectionScale(Context context) {
        return prefs(context).getInt("projection_scale", 100);
    }

    public static int getScalePercent(Context context) {
        return getProjectionScale(context);
    }

    /**
     * The stored map mode, or the first mode when none (or an unknown one) is stored.
     */
    public static ClusterMapMode getClusterMapMode(Context context) {
        String key = prefs(context).getString("cluster_map_mode", null);
        ClusterMapMode[] modes = ClusterMapMode.values();
        for (ClusterMapMode mode : modes) {
            if (mode.key.equals(key)) {
                return mode;
            }
        }
        return modes[0];
    }

    /**
     * The stored lane layout on the head-up display, or the first layout when none is stored.
     */
    public static HudLayout getHudLanesLayout(Context context) {
        String name = prefs(context).getString("hud_lanes_layout", null);
        for (HudLayout layout : HudLayout.values()) {
            if (layout.name().equals(name)) {
                return layout;
            }
        }
        return HudLayout.values()[0];
    }

    /**
     * The navigator that is moved to the cluster: the app chosen for "navigation".
     */
    public static String getProjectionPackage(Context context) {
        String choice = context.getSharedPreferences("voice_prefs", 0).getString("app_choice_navigation", null);
        return choice == null ? DEFAULT_NAVIGATOR : choice;
    }

    /**
     * The map app opened in place of the factory map: the app chosen for "navigation".
     */
    public static String getMapPackage(Context context) {
        return getProjectionPackage(context);
    }
}
