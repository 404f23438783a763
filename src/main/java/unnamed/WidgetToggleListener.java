/*
 * Each instance handles one switch on the widget settings screen. invoke takes the switch's new
 * Boolean state, stores it under the key chosen by option in the battery_widget shared
 * preferences, and returns Unit. Options 0, 1 and 2 write compact, hide_reverse and
 * eng_only_running; any other option writes chg_only_active.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.widget.WidgetSettingsActivity;

import java.util.Set;

// Обработчики переключателей настроек виджета
public final class WidgetToggleListener implements Invokable {
    public final int option;

    public final WidgetSettingsActivity activity;

    public WidgetToggleListener(WidgetSettingsActivity activity, int option) {
        this.option = option;
        this.activity = activity;

    }

    @Override
    public final Object invoke(Object value) {
        final int option = this.option;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Context context = this.activity;
        // Unboxing makes a null or non-Boolean value throw before anything is written.
        final boolean enabled = (Boolean) value;

        switch (option) {
            case 0: {
                final int activityConstant = WidgetSettingsActivity.DEFAULT_VALUE;
                final Set keys = WidgetKeys.KEYS;
                // Uses the application context and mode 0 (MODE_PRIVATE). apply commits the change
                // in memory at once and writes it to disk in the background, so the call returns
                // before the write finishes.
                var sp = context.getApplicationContext().getSharedPreferences("battery_widget", 0);
                sp.edit().putBoolean("compact", enabled).apply();
                return unit;
            }
            case 1: {
                final int activityConstant = WidgetSettingsActivity.DEFAULT_VALUE;
                final Set keys = WidgetKeys.KEYS;
                var sp = context.getApplicationContext().getSharedPreferences("battery_widget", 0);
                sp.edit().putBoolean("hide_reverse", enabled).apply();
                return unit;
            }
            case 2: {
                final int activityConstant = WidgetSettingsActivity.DEFAULT_VALUE;
                final Set keys = WidgetKeys.KEYS;
                var sp = context.getApplicationContext().getSharedPreferences("battery_widget", 0);
                sp.edit().putBoolean("eng_only_running", enabled).apply();
                return unit;
            }
            default: {
                final int activityConstant = WidgetSettingsActivity.DEFAULT_VALUE;
                final Set keys = WidgetKeys.KEYS;
                var sp = context.getApplicationContext().getSharedPreferences("battery_widget", 0);
                sp.edit().putBoolean("chg_only_active", enabled).apply();
                return unit;
            }
        }
    }
}
