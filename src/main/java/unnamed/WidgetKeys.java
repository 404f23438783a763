package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads which widget blocks and lines are switched on, from the "battery_widget" preferences.
 * A block is on by default only for the battery; every line is on by default.
 */
public abstract class WidgetKeys {
    /** Every preference key of a block or a line. */
    public static final Set ALL_KEYS;
    public static final Set KEYS;
    /** Lines hidden from the settings while AdbPermissions.isRestricted(). */
    public static final Set restrictedSettings = Collections.emptySet();

    static {
        LinkedHashSet keys = new LinkedHashSet();
        for (DiagnosticBlock block : DiagnosticBlock.values()) {
            keys.add(block.key);
        }
        for (WidgetBoolSetting setting : WidgetBoolSetting.values()) {
            keys.add(setting.key);
        }
        ALL_KEYS = Collections.unmodifiableSet(keys);
        KEYS = ALL_KEYS;
    }

    public static boolean isBlockEnabled(Context context, DiagnosticBlock block) {
        return context.getApplicationContext().getSharedPreferences("battery_widget", 0)
                .getBoolean(block.key, block == DiagnosticBlock.BATTERY);
    }

    public static boolean isSettingEnabled(Context context, WidgetBoolSetting setting) {
        return context.getApplicationContext().getSharedPreferences("battery_widget", 0)
                .getBoolean(setting.key, true);
    }

    public static boolean isToggleEnabled(Context context, WidgetBoolSetting setting) {
        return isSettingEnabled(context, setting);
    }

    /** The block is switched on. */
    public static boolean isAvailable(Context context, DiagnosticBlock block) {
        return isBlockEnabled(context, block);
    }

    /** The line is switched on. */
    public static boolean isFieldAvailable(Context context, WidgetBoolSetting setting) {
        return isSettingEnabled(context, setting);
    }
}
