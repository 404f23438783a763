/*
 * Shows and edits one stored automation rule, picked by the "rule_id" intent extra from the
 * "rules" string in the "automation" preferences. onCreate finds the rule and sets up the shared
 * fields body, inflater and rule, which renderRule and every row helper need before they run.
 * renderRule clears the body and rebuilds every card from the current rule, so after any edit the
 * screen is redrawn as a whole. updateRule is the write path: it replaces the rule, saves it
 * through NavEngine.saveRule and redraws. addThresholdRow and showEditDialog collect a numeric or
 * time threshold for a Direction, using the static range and default tables.
 */
package com.fennerex.offline.automation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AlertDialogBuilder;
import unnamed.AppEntry;
import unnamed.AutomationRule;
import unnamed.AutomationRuleAction;
import unnamed.AutomationRuleCallback;
import unnamed.ActionCallbackTask;
import unnamed.ActionMenuTask;
import unnamed.ArrayUtils;
import unnamed.CheckedChangeHandler;
import unnamed.Checks;
import unnamed.ClickListener;
import unnamed.CollectionUtils;
import unnamed.DispatchLambda;
import unnamed.Direction;
import unnamed.FontScaleActivity;
import unnamed.Format;
import unnamed.Invokable;
import unnamed.LicenseManager;
import unnamed.NavEngine;
import unnamed.Range;
import unnamed.RowClickListener;
import unnamed.RuleResult;
import unnamed.SafeLazy;
import unnamed.SaveDialogListener;
import unnamed.StringUtil;
import unnamed.Supplier;
import unnamed.SwitchClickListener;

public final class AutomationRuleActivity extends FontScaleActivity {

    /**
     * Fixed list of the values 5, 15, 30, 60, 180 and 720, built once in the static block.
     */
    public static final List delayOptions;
    /**
     * Allowed Range for each Direction that has a unit; passed to the numeric editor in
     * addThresholdRow.
     */
    public static final Map valueRanges;
    /**
     * Starting value for each Direction's editor when the rule holds no current value; uses the
     * same five keys as valueRanges.
     */
    public static final Map defaultThresholds;
    public LinearLayout body;
    public LayoutInflater inflater;
    public AutomationRule rule;
    /**
     * Wraps an AutomationRuleAction built with this activity and mode 1 in a SafeLazy, so that
     * object is made only when first asked for.
     */
    public final SafeLazy ruleLazy;

    public AutomationRuleActivity() {
        super();
        AutomationRuleAction rules = new AutomationRuleAction(this, 1);
        this.ruleLazy = new SafeLazy(rules);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When LicenseManager.isLicensed returns true, the status text is shown as a long toast (1
        // is LENGTH_LONG) and the screen closes before any layout is set.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            finish();
            return;
        }
        String stringExtra = getIntent().getStringExtra("rule_id");
        if (stringExtra != null) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("automation", 0);
            AutomationRule match = null;
            // Parses the stored "rules" string, or null when none has been saved, and scans it in
            // order; the first rule whose id equals the extra wins, so duplicate ids resolve to
            // the earliest entry.
            Iterator iterator = LicenseManager.parseRules(sharedPreferences.getString("rules", null)).iterator();
            while (iterator.hasNext()) {
                AutomationRule candidate = (AutomationRule) iterator.next();
                if (Checks.equal(candidate.id, stringExtra)) {
                    match = candidate;
                    break;
                }
            }
            // Layout, body and inflater are set up only after a match; a missing extra or an
            // unknown id falls through to finish() without showing anything.
            if (match != null) {
                this.rule = match;
                setContentView(R.layout.activity_automation);
                ((TextView) findViewById(R.id.titleText)).setText("Правило");
                findViewById(R.id.titleBack).setOnClickListener(new ClickListener(2, this));
                this.body = (LinearLayout) findViewById(R.id.automationBody);
                this.inflater = LayoutInflater.from(this);
                renderRule();
                return;
            }
        }
        finish();
    }

    public final void renderRule() {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        // Removing every child first lets renderRule run again after each edit without duplicating
        // rows.
        linearLayout.removeAllViews();
        LinearLayout linearLayout2 = this.addCard();
        AutomationRule automationRule2 = this.rule;
        if (automationRule2 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        this.addSettingRow(linearLayout2, "Название", null, automationRule2.name, new AutomationRuleAction(this, 2));
        AutomationRule automationRule3 = this.rule;
        if (automationRule3 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        // The enabled row is built inline rather than through addSettingRow because it shows a
        // switch instead of a value and chevron; its subtitle and value views keep the layout's
        // defaults.
        boolean z = automationRule3.enabled;
        AutomationRuleCallback automationRuleCallback0 = new AutomationRuleCallback(this, 4);
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitializedPropertyAccessException("inflater");
            throw null;
        }
        View viewFindViewById = layoutInflater.inflate(R.layout.widget_setting_row, linearLayout2, false);
        ((TextView) viewFindViewById.findViewById(R.id.wrTitle)).setText("Включено");
        SwitchCompat switchCompat0 = (SwitchCompat) viewFindViewById.findViewById(R.id.wrSwitch);
        switchCompat0.setVisibility(0);
        switchCompat0.setChecked(z);
        // Switch changes go through CheckedChangeHandler to an AutomationRuleCallback in mode 4.
        switchCompat0.setOnCheckedChangeListener(new CheckedChangeHandler(1, automationRuleCallback0));
        // Tapping the whole row toggles the switch
        viewFindViewById.setOnClickListener(new SwitchClickListener(switchCompat0, 0));
        linearLayout2.addView(viewFindViewById);
        this.addSection("Когда");
        LinearLayout linearLayout3 = this.addCard();
        AutomationRule automationRule4 = this.rule;
        if (automationRule4 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        this.addSettingRow(linearLayout3, "Событие", null, automationRule4.trigger.describe(), new AutomationRuleAction(this, 3));
        AutomationRule automationRule5 = this.rule;
        if (automationRule5 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        RuleResult g = automationRule5.condition;
        // The condition is optional, so a null condition is shown as "без условия" (no condition)
        // instead of calling describe().
        this.addSettingRow(linearLayout3, "И если", "Необязательно: проверяется в момент события", g != null ? g.describe() : "без условия", new AutomationRuleAction(this, 4));
        this.addSection("Тогда (по порядку)");
        LinearLayout linearLayout4 = this.addCard();
        AutomationRule automationRule6 = this.rule;
        if (automationRule6 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        // The counter is zero-based for ActionMenuTask and one-based for the label: the first
        // action "open windows" becomes row "1. Open windows" with index 0.
        int index = 0;
        for (Object action : automationRule6.actions) {
            int position = index + 1;
            // A negative index can only come from int overflow of the counter, which
            // ArrayUtils.throwOverflow reports.
            if (index < 0) {
                ArrayUtils.throwOverflow();
                throw null;
            }
            String s = (String) action;
            // Only the first character is upper-cased, with Locale.ROOT so the result doesn't
            // depend on the device language; an empty action string is left as is.
            if (s.length() > 0) {
                String stringUppercase = String.valueOf(s.charAt(0)).toUpperCase(Locale.ROOT);
                s = stringUppercase + s.substring(1);
            }
            this.addSettingRow(linearLayout4, position + ". " + s, null, null, new ActionMenuTask(this, index, 0));
            index = position;
        }
        AutomationRule automationRule7 = this.rule;
        if (automationRule7 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        // The warning subtitle appears only while the action list is empty.
        this.addSettingRow(linearLayout4, "Добавить действие", automationRule7.actions.isEmpty() ? "Без действий правило не срабатывает" : null, null, new AutomationRuleAction(this, 5));
        this.addSection("Дополнительно");
        LinearLayout linearLayout5 = this.addCard();
        AutomationRule automationRule8 = this.rule;
        if (automationRule8 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        this.addSettingRow(linearLayout5, "Не чаще, чем", "Защита от повторов", Checks.formatMinutes(automationRule8.cooldownMin), new AutomationRuleAction(this, 6));
        this.addSettingRow(linearLayout5, "Удалить правило", null, null, new AutomationRuleAction(this, 7));
        AutomationRule automationRule9 = this.rule;
        if (automationRule9 == null) {
            Checks.throwUninitializedPropertyAccessException("rule");
            throw null;
        }
        // The outside-temperature hint is shown only when the trigger or the condition uses it
        if ((Direction.OUT_BELOW == automationRule9.trigger.direction || Direction.OUT_ABOVE == automationRule9.trigger.direction) || (automationRule9.condition != null && (Direction.OUT_BELOW == automationRule9.condition.direction || Direction.OUT_ABOVE == automationRule9.condition.direction))) {
            ViewGroup viewGroup = this.body;
            if (viewGroup == null) {
                Checks.throwUninitializedPropertyAccessException("body");
                throw null;
            }
            LayoutInflater layoutInflater2 = this.inflater;
            if (layoutInflater2 == null) {
                Checks.throwUninitializedPropertyAccessException("inflater");
                throw null;
            }
            // The hint is added straight to the body after the last card, not inside a card.
            View viewInflate2 = layoutInflater2.inflate(R.layout.help_hint, viewGroup, false);
            ((TextView) viewInflate2).setText("Температура на улице берётся с датчика климата машины (как на экране климата). Если машина её не отдаёт, правило не сработает.");
            viewGroup.addView(viewInflate2);
        }
    }

    /**
     * The rule is assigned before saving and redrawing because renderRule reads this.rule.
     */
    public final void updateRule(AutomationRule rule) {
        this.rule = rule;
        NavEngine.saveRule(this, rule);
        renderRule();
    }

    public final LinearLayout addCard() {
        LayoutInflater inflater = this.inflater;
        if (inflater == null) {
            Checks.throwUninitializedPropertyAccessException("inflater");
            throw null;
        }
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        // The body is passed as parent only for layout parameters, with attachToRoot false; the
        // card is then added explicitly and returned for rows to be added to it.
        LinearLayout layoutcard = (LinearLayout) inflater.inflate(R.layout.help_card, linearLayout, false);
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            Checks.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        linearLayout2.addView(layoutcard);
        return layoutcard;
    }

    public final void addSection(String title) {
        ViewGroup viewGroup = this.body;
        if (viewGroup == null) {
            Checks.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitializedPropertyAccessException("inflater");
            throw null;
        }
        // The inflated section header is itself the TextView, so the title is set on the root
        // view.
        View viewInflate = layoutInflater.inflate(R.layout.help_section, viewGroup, false);
        ((TextView) viewInflate).setText(title);
        viewGroup.addView(viewInflate);
    }

    /**
     * A null sub or value hides that view (8 is GONE) and clears its text; the chevron is always
     * shown, and the Supplier is run through RowClickListener when the row is tapped.
     */
    public final void addSettingRow(LinearLayout parent, String title, String sub, String value, Supplier clickListener) {
        LayoutInflater inflater = this.inflater;
        if (inflater == null) {
            Checks.throwUninitializedPropertyAccessException("inflater");
            throw null;
        }
        View viewInflate = inflater.inflate(R.layout.widget_setting_row, parent, false);
        ((TextView) viewInflate.findViewById(R.id.wrTitle)).setText(title);
        TextView textView = (TextView) viewInflate.findViewById(R.id.wrSub);
        textView.setVisibility(sub == null ? 8 : 0);
        textView.setText((sub == null) ? "" : sub);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.wrValue);
        textView2.setVisibility(value == null ? 8 : 0);
        textView2.setText((value == null) ? "" : value);
        viewInflate.findViewById(R.id.wrChevron).setVisibility(0);
        viewInflate.setOnClickListener(new RowClickListener(2, clickListener));
        parent.addView(viewInflate);
    }

    /**
     * Picks the editor by direction: a time dialog for TIME, a numeric dialog for any direction
     * with a unit, and otherwise no dialog at all.
     */
    public final void addThresholdRow(Direction direction, Double currentValue, Invokable callback) {
        int value;
        double value2;
        if (direction == Direction.TIME) {
            // Time is stored as minutes since midnight; 420 is 07:00
            if (currentValue != null) {
                // The double is truncated to whole minutes, so 450.9 becomes 450.
                value = (int) currentValue.doubleValue();
            } else {
                value = 420;
            }
            // Hours wrap at 24, so 1530 minutes becomes "01:30" and the default 420 becomes
            // "07:00".
            String str = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value / 60 % 24), Integer.valueOf(value % 60)}, 2));
            // 36: text input with time variation
            showEditDialog("Время (ЧЧ:ММ)", str, 36, new DispatchLambda(this, callback, direction, 2, false));
            return;
        }
        if (direction.unit != null) {
            // The range for this direction goes to ActionCallbackTask together with the callback
            // and direction.
            Range range = (Range) CollectionUtils.getValue(valueRanges, direction);
            String strJoin = Format.join(direction.label, ", ", direction.unit);
            if (currentValue != null) {
                value2 = currentValue;
            } else {
                value2 = ((Number) CollectionUtils.getValue(defaultThresholds, direction)).doubleValue();
            }
            // Whole values drop the decimal part, so 90.0 is shown as "90"; fractional ones use a
            // comma as separator, so 2.5 becomes "2,5".
            String str2 = value2 == Math.floor(value2) ? String.valueOf((long) value2) : StringUtil.replace(String.valueOf(value2), '.', ',');
            // 12290: signed decimal number input
            showEditDialog(strJoin, str2, 12290, new ActionCallbackTask(range, this, callback, direction, 0));
            return;
        }
        // Directions without a unit and other than TIME need no input, so the callback gets a
        // RuleResult with value 0.0 at once.
        callback.invoke(new RuleResult(direction, 0.0d));
    }

    /**
     * Builds a single-field dialog; the entered text reaches the listener only through the
     * positive button, via SaveDialogListener.
     */
    public final void showEditDialog(String message, String value, int inputType, Invokable listener) {
        EditText editText = new EditText(this, null, 0, R.style.Byd_Field);
        editText.setInputType(inputType);
        // 17 is Gravity.CENTER.
        editText.setGravity(17);
        // 48 dp converted to pixels with the screen density, so a density of 2.0 gives a minimum
        // height of 96 px.
        editText.setMinHeight((int) (48.0F * getResources().getDisplayMetrics().density));
        editText.setText(value);
        // Places the cursor after the prefilled text so the user can edit from the end.
        editText.setSelection(editText.getText().length());
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.title = message;
        alertDialogBuilder.contentView = editText;
        SaveDialogListener saveListener = new SaveDialogListener(listener, editText, 0);
        alertDialogBuilder.positiveText = "Сохранить";
        alertDialogBuilder.positiveAction = saveListener;
        alertDialogBuilder.build();
    }

    static {
        // Each default lies inside its range: 90 within 5–200, 20 and 80 within 1–100, 5 and 25
        // within -40–50; TIME has no entry in either map because addThresholdRow handles it before
        // looking them up.
        delayOptions = ArrayUtils.asList(new Integer[]{5, 15, 30, 60, 180, 720});
        Range range = new Range(5.0d, 200.0d);
        Direction a = Direction.SPEED_ABOVE;
        Range range2 = new Range(1.0d, 100.0d);
        Direction b = Direction.SOC_BELOW;
        Range range3 = new Range(1.0d, 100.0d);
        Direction c = Direction.SOC_ABOVE;
        Range range4 = new Range(-40.0d, 50.0d);
        Direction d = Direction.OUT_BELOW;
        Range range5 = new Range(-40.0d, 50.0d);
        Direction e = Direction.OUT_ABOVE;
        valueRanges = CollectionUtils.toMap(new AppEntry[]{new AppEntry(a, range), new AppEntry(b, range2), new AppEntry(c, range3), new AppEntry(d, range4), new AppEntry(e, range5)});
        defaultThresholds = CollectionUtils.toMap(new AppEntry[]{new AppEntry(a, Double.valueOf(90.0d)), new AppEntry(b, Double.valueOf(20.0d)), new AppEntry(c, Double.valueOf(80.0d)), new AppEntry(d, Double.valueOf(5.0d)), new AppEntry(e, Double.valueOf(25.0d))});
    }
}
