/*
 * Two callbacks share one class, and the mode chosen at construction decides how the four stored
 * objects and the call argument are cast. Mode 0 checks a typed number for an automation rule and
 * hands it on. Any other mode saves the app picked from a list for a voice action. Both branches
 * return Unit.INSTANCE, so callers get the same empty result either way.
 */
package unnamed;

import kotlin.Unit;
import android.widget.Toast;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.automation.AutomationRuleActivity;

import java.util.List;

public final class ActionCallbackTask implements Invokable {
    @Override
    public final Object invoke(Object obj) {
        // In mode 0 the fields hold a Range, the activity, a result callback and a Direction, and
        // the argument is the typed text. In any other mode they hold the app list, the activity,
        // a key suffix and a label, and the argument is the picked index.
        int i = this.mode;
        Object obj2 = Unit.INSTANCE;
        Object obj3 = this.other;
        Object fontScaleActivity = this.target;
        Object obj4 = this.host;
        Object obj5 = this.input;
        switch (i) {
            case 0:
                Range range = (Range) obj5;
                AutomationRuleActivity automationRuleActivity = (AutomationRuleActivity) obj4;
                Invokable invokable = (Invokable) fontScaleActivity;
                Direction direction = (Direction) obj3;
                String str = (String) obj;
                List delayOptions = AutomationRuleActivity.delayOptions;
                str.getClass();
                // A decimal comma is accepted by turning it into a dot before trimming and
                // parsing, so "2,5" parses as 2.5.
                Double parseDoubleOrNull = NumberParser.parseDoubleOrNull(StringUtils.trim(str.replace(',', '.')).toString());
                // Both bounds are inclusive: with range 1..10, input "10" reaches the callback,
                // while "10.5" or non-numeric text falls through to the warning toast.
                if (parseDoubleOrNull != null && !(parseDoubleOrNull.doubleValue() < range.min) && !(parseDoubleOrNull.doubleValue() > range.max)) {
                    invokable.invoke(new RuleResult(direction, parseDoubleOrNull));
                    return obj2;
                }
                // Whole bounds are shown without a fraction, others with a decimal comma
                double min = range.min;
                // For example, a min of 5.0 prints as "5", while 0.5 prints as "0,5".
                String minText = min == Math.floor(min) ? String.valueOf((long) min) : StringReplacer.replace(String.valueOf(min), '.', ',');
                double max = range.max;
                Toast.makeText(automationRuleActivity, "Число от " + minText + " до " + (max == Math.floor(max) ? String.valueOf((long) max) : StringReplacer.replace(String.valueOf(max), '.', ',')), 0).show();
                return obj2;
            default:
                List list = (List) obj5;
                MainActivity mainActivity = (MainActivity) obj4;
                String str2 = (String) fontScaleActivity;
                String str3 = (String) obj3;
                int intValue = ((Integer) obj).intValue();
                int defaultPage = MainActivity.DEFAULT_PAGE;
                // The entry's first value is what gets stored, and its second value is only shown
                // in the confirmation toast.
                AppEntry appEntry = (AppEntry) list.get(intValue);
                String str4 = (String) appEntry.first;
                String str5 = (String) appEntry.second;
                mainActivity.getClass();
                str4.getClass();
                // The choice is saved under "app_choice_" plus the key suffix in the "voice_prefs"
                // preferences, and apply() writes it asynchronously.
                mainActivity.getSharedPreferences("voice_prefs", 0).edit().putString("app_choice_".concat(str2), str4).apply();
                Toast.makeText(mainActivity, str3 + " → " + str5, 0).show();
                // The visible choices are refreshed after the save so they show the new pick.
                mainActivity.refreshAppChoices();
                return obj2;
        }
    }

    public ActionCallbackTask(Object obj, FontScaleActivity obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.input = obj;
        this.host = obj2;
        this.target = obj3;
        this.other = obj4;
    }

    public final int mode;
    public final Object input;
    public final FontScaleActivity host;
    public final Object target;
    public final Object other;
}
