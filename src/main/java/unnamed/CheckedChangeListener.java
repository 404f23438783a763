package unnamed;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;

/**
 * Radio groups of the appearance settings. Built as (hint, activity) it handles the theme group
 * (day, night, auto); built as (activity, hint) the style group (DiLink 3, DiLink 5, auto). The
 * choice is stored in the "ui_theme" preferences and the hint below the group is updated; a new
 * theme is applied at once, a new style by recreating the screen.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final boolean styleGroup;
    public final MainActivity activity;
    public final TextView hint;

    public CheckedChangeListener(TextView hint, MainActivity activity) {
        this.styleGroup = false;
        this.activity = activity;
        this.hint = hint;
    }

    public CheckedChangeListener(MainActivity activity, TextView hint) {
        this.styleGroup = true;
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        MainActivity activity = this.activity;
        if (!this.styleGroup) {
            String mode = checkedId == R.id.themeDay ? "day" : checkedId == R.id.themeNight ? "night" : "auto";
            if (mode.equals(ThemeManager.getThemeMode(activity))) {
                return;
            }
            activity.getApplicationContext().getSharedPreferences("ui_theme", 0).edit().putString("mode", mode).apply();
            if (this.hint != null) {
                this.hint.setText(MainActivity.getThemeHint(activity, mode));
            }
            ThemeManager.applyTheme(activity);
            return;
        }
        String style = checkedId == R.id.styleDilink3 ? "dilink3" : checkedId == R.id.styleDilink5 ? "dilink5" : "auto";
        if (style.equals(ThemeManager.getThemeStyle(activity))) {
            return;
        }
        activity.getApplicationContext().getSharedPreferences("ui_theme", 0).edit().putString("style", style).apply();
        if (this.hint != null) {
            this.hint.setText(MainActivity.describeStyle(activity, style));
        }
        activity.recreate();
    }
}
