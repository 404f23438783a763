/*
 * Reads the UI theme settings stored in the ui_theme shared preferences and turns them into
 * Android configuration. Numeric settings are accepted only when they appear in the option lists,
 * otherwise a default is used. createThemedContext builds a context with the chosen night mode,
 * car UI type and font scale, and applyTheme sets AppCompat's global night mode from the same mode
 * setting.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.fennerex.offline.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public abstract class ThemeManager {
    /**
     * Allowed percentages; a stored value outside its list is ignored rather than clamped.
     */
    public static final List<Integer> menuWidthOptions = ArrayUtils.listOf(new Integer[]{85, 100, 115, 130});
    public static final List<Integer> fontScaleOptions = ArrayUtils.listOf(new Integer[]{90, 100, 115, 130, 145});
    public static final List<Integer> menuFontScaleOptions = ArrayUtils.listOf(new Integer[]{90, 100, 115, 130, 145, 160, 180, 200});

    public static String getThemeMode(Context context) {
        String string = context.getApplicationContext().getSharedPreferences("ui_theme", 0).getString("mode", "auto");
        return string == null ? "auto" : string;
    }

    public static String getThemeStyle(Context context) {
        String string = context.getApplicationContext().getSharedPreferences("ui_theme", 0).getString("style", "auto");
        return string == null ? "auto" : string;
    }

    public static int getMenuWidth(Context context) {
        int i = context.getApplicationContext().getSharedPreferences("ui_theme", 0).getInt("menu_width", 100);
        Integer valueOf = Integer.valueOf(i);
        if (!menuWidthOptions.contains(valueOf)) {
            valueOf = null;
        }
        // A stored 120, not in the list, returns 100.
        return valueOf != null ? i : 100;
    }

    public static int getFontScale(Context context) {
        int i = context.getApplicationContext().getSharedPreferences("ui_theme", 0).getInt("font_scale", 100);
        Integer valueOf = Integer.valueOf(i);
        if (!fontScaleOptions.contains(valueOf)) {
            valueOf = null;
        }
        return valueOf != null ? i : 100;
    }

    /**
     * An unset or invalid menu scale follows the general font scale: with font_scale 115 and a
     * stored 170, the result is 115.
     */
    public static int getMenuFontScale(Context context) {
        int fontScale = getFontScale(context);
        int i = context.getApplicationContext().getSharedPreferences("ui_theme", 0).getInt("menu_font_scale", fontScale);
        Integer valueOf = Integer.valueOf(i);
        if (!menuFontScaleOptions.contains(valueOf)) {
            valueOf = null;
        }
        return valueOf != null ? i : fontScale;
    }

    /**
     * An explicit dilink5 or dilink3 style wins; any other value, including auto, asks
     * AdbPermissions about the device.
     */
    public static boolean isDilink5Style(Context context) {
        String themeStyle = getThemeStyle(context);
        if (themeStyle.equals("dilink5")) {
            return true;
        }
        if (themeStyle.equals("dilink3")) {
            return false;
        }
        return AdbPermissions.isDilink5Device();
    }

    public static ThemedContext createThemedContext(Context context) {
        int i;
        Context applicationContext = context.getApplicationContext();
        // A copy is edited so the application's own configuration stays unchanged.
        Configuration configuration = new Configuration(applicationContext.getResources().getConfiguration());
        String themeMode = getThemeMode(applicationContext);
        if (themeMode.equals("day")) {
            i = 16;
        } else {
            i = 32;
            if (!themeMode.equals("night")) {
                Context appContext = applicationContext.getApplicationContext();
                // In auto mode the app's current night bits decide: mask 48 isolates them, 32
                // means night, and anything else means day.
                if ((appContext.getResources().getConfiguration().uiMode & 48) != 32) {
                    i = 16;
                }
            }
        }
        // -49 clears the night-mode bits before setting 16 (no) or 32 (yes).
        configuration.uiMode = (configuration.uiMode & (-49)) | i;
        if (isDilink5Style(applicationContext)) {
            // -16 clears the UI type bits and 3 marks the car type.
            configuration.uiMode = (configuration.uiMode & (-16)) | 3;
        }
        int fontScale = getFontScale(applicationContext);
        if (fontScale != 100) {
            // Scales on top of the system scale: 1.0 at 130 percent gives 1.3.
            configuration.fontScale = (configuration.fontScale * fontScale) / 100.0f;
        }
        Context createConfigurationContext = applicationContext.createConfigurationContext(configuration);
        return new ThemedContext(createConfigurationContext, R.style.Theme_Byd);
    }

    public static void applyTheme(Context context) {
        String themeMode = getThemeMode(context);
        // -1 follows the system, 1 forces day and 2 forces night.
        int i = -1;
        if (themeMode.equals("day")) {
            i = 1;
        } else if (themeMode.equals("night")) {
            i = 2;
        }
        // AppCompat re-applies the mode to every live activity delegate, and only when it changes.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(i);
    }
}
