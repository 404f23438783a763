/*
 * Builds and refreshes the automation settings screen. onCreate sets the title, back button, body
 * container and inflater, then each onResume rebuilds the whole body through reloadRules.
 * reloadRules reads the "automation" preferences for the enabled flag and the stored rules, then
 * appends a header card, one switch row per rule, add-rule rows, recent log rows and a closing
 * hint. The add helpers inflate shared layouts into body or into a card, so they rely on body and
 * inflater being set in onCreate first.
 */
package com.fennerex.offline.automation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ClickListener;
import unnamed.RowClickListener;
import unnamed.GuardTask;
import unnamed.LicenseManager;
import unnamed.ActionDispatcher;
import unnamed.SettingToggleListener;
import unnamed.SwitchRowListener;
import unnamed.SectionActionListener;
import unnamed.DeviceInfoSupplier;
import unnamed.Format;
import unnamed.Strings;
import unnamed.AutomationLogEntry;
import unnamed.ListUtil;
import unnamed.AutomationRule;
import unnamed.Supplier;
import unnamed.NavEngine;
import unnamed.Invokable;
import unnamed.EnumPickerListener;
import unnamed.FontScaleActivity;

/** Экран автоматизации: включение и список правил + «Добавить правило». */
public final class AutomationActivity extends FontScaleActivity {

    public static final int DEFAULT_STATE;

    /**
     * Container that reloadRules empties and refills; sections and cards appear in the order they
     * are added.
     */
    public LinearLayout body;
    public android.view.LayoutInflater inflater;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isLicensed returns true, the screen shows the status text and closes, and the
        // return keeps setContentView, body and inflater from being set.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_automation);
        ((TextView) findViewById(R.id.titleText)).setText("Автоматизация");
        View back = findViewById(R.id.titleBack);
        back.setOnClickListener(new ClickListener(1, this));
        body = (LinearLayout) findViewById(R.id.automationBody);
        inflater = android.view.LayoutInflater.from(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        reloadRules();
    }

    /**
     * Mode 0 is MODE_PRIVATE; the preferences are fetched on each call, so every reload reads the
     * current stored values.
     */
    private android.content.SharedPreferences prefs() {
        return getApplicationContext().getSharedPreferences("automation", 0);
    }

    public final void reloadRules() {
        // Clearing first lets reloadRules run on every resume without stacking duplicate cards.
        body.removeAllViews();

        LinearLayout headerCard = addCard();
        // The switch starts checked when no "enabled" key is stored, and the row has no click
        // handler because null is passed.
        addSwitchRow(headerCard, "Автоматизация",
                "Правила работают, пока включено голосовое управление",
                prefs().getBoolean("enabled", true), null,
                new ActionDispatcher(2, this));

        addSection("Правила");
        List<AutomationRule> rules = LicenseManager.parseRules(
                prefs().getString("rules", null));
        LinearLayout rulesCard = addCard();
        for (AutomationRule r : rules) {
            // The condition part is added only when present, giving "Когда: <trigger> и
            // <condition>"; otherwise it is just "Когда: <trigger>".
            String when = Strings.concat("Когда: ", r.trigger.describe(),
                    r.condition != null ? " и ".concat(r.condition.describe()) : "");

            // Краткое описание действий правила: первое и число остальных.
            List actions = r.actions;
            String actionsText;
            int n = actions.size();
            // With three actions whose first is "A", the n >= 2 branch yields "A и ещё 2"; n == 1
            // casts the single element to String, while the other branch uses string concatenation
            // on any object.
            if (n == 0) {
                actionsText = "действий нет";
            } else if (n == 1) {
                actionsText = (String) actions.get(0);
            } else {
                Object first = actions.get(0);
                actionsText = first
                        + " и ещё " + (actions.size() - 1);
            }
            String summary = Format.join(when, " → ", actionsText);
            // Tapping the row goes to a GuardTask holding the rule, and flipping its switch goes
            // to an EnumPickerListener holding the same rule.
            addSwitchRow(rulesCard, r.name, summary, r.enabled,
                    new GuardTask(this, 4, r),
                    new EnumPickerListener(this, 2, r));
        }
        addActionRow(rulesCard, "Добавить правило", null, true,
                new GuardTask(rules, 5, this));
        addActionRow(rulesCard, "Добавить из готовых",
                "Холодное утро, жаркий день, зарядка, мало заряда…",
                true, new SectionActionListener(this, 0));

        addSection("Последние срабатывания");
        // The loaded log is passed to ListUtil.take with 10 before anything is shown.
        List<AutomationLogEntry> log = ListUtil.take(
                NavEngine.loadAutomationLog(this), 10);
        // An empty log gets only a hint: no card and no clear-log row.
        if (log.isEmpty()) {
            addHint("Пока ничего не срабатывало.");
        } else {
            LinearLayout logCard = addCard();
            // The formatter is built once for the loop, and the Russian locale gives Russian month
            // names.
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM HH:mm", new Locale("ru", "RU"));
            for (AutomationLogEntry e : log) {
                // e.timeMs is read as milliseconds since the epoch, as the Date constructor expects.
                addActionRow(logCard, Format.join(sdf.format(new Date(e.timeMs)), "  ·  ", e.rule),
                        e.text, false, new DeviceInfoSupplier(0));
            }
            addActionRow(logCard, "Очистить журнал", null, true,
                    new SectionActionListener(this, 1));
        }

        // Added last, so the hint sits below every card.
        addHint("Правило срабатывает один раз на событие: при включении машины (запуске голосового управления или после сна мультимедиа), при подключении или отключении зарядки, в заданное время или когда скорость, заряд или температура переходят порог. Действия - обычные голосовые команды. Окна, люк, двери, зеркала, подвеска и режимы езды в правила не добавляются: их водитель включает сам.");
    }

    public final void addSection(String text) {
        // Inflating with body as parent but attachToRoot false gives the view body's layout
        // params, and addView then places it at the end.
        View v = inflater.inflate(R.layout.help_section, body, false);
        ((TextView) v).setText(text);
        body.addView(v);
    }

    public final void addHint(String text) {
        View v = inflater.inflate(R.layout.help_hint, body, false);
        ((TextView) v).setText(text);
        body.addView(v);
    }

    /**
     * The card is attached to body at once and returned, so rows added to it later still appear at
     * this position.
     */
    public final LinearLayout addCard() {
        LinearLayout card =
                (LinearLayout) inflater.inflate(R.layout.help_card, body, false);
        body.addView(card);
        return card;
    }

    /**
     * The subtitle and switch are always shown; onClick may be null, as in the header row.
     */
    public final void addSwitchRow(LinearLayout card, String title, String sub,
                                   boolean checked, final GuardTask onClick,
                                   final Invokable onToggle) {
        View row = inflater.inflate(R.layout.widget_setting_row, card, false);
        ((TextView) row.findViewById(R.id.wrTitle)).setText(title);
        TextView subView = row.findViewById(R.id.wrSub);
        subView.setVisibility(View.VISIBLE);
        subView.setText(sub);
        SwitchCompat sw = row.findViewById(R.id.wrSwitch);
        sw.setVisibility(View.VISIBLE);
        // The checked state is set before the listener is attached, so the initial value does not
        // fire onToggle.
        sw.setChecked(checked);
        sw.setOnCheckedChangeListener(new SettingToggleListener(onToggle, 0));
        row.setOnClickListener(new SwitchRowListener(onClick, 0, sw));
        card.addView(row);
    }

    public final void addActionRow(LinearLayout card, String title, String sub,
                                   boolean clickable, final Supplier onClick) {
        View row = inflater.inflate(R.layout.widget_setting_row, card, false);
        ((TextView) row.findViewById(R.id.wrTitle)).setText(title);
        TextView subView = row.findViewById(R.id.wrSub);
        // A null subtitle is set to GONE so it takes no space, and its text is cleared.
        subView.setVisibility(sub == null ? View.GONE : View.VISIBLE);
        subView.setText(sub == null ? "" : sub);
        TextView value = row.findViewById(R.id.wrValue);
        // The value field is hidden and emptied because action rows never show a value.
        value.setVisibility(View.GONE);
        value.setText("");
        row.findViewById(R.id.wrChevron)
                .setVisibility(clickable ? View.VISIBLE : View.GONE);
        // The chevron and the click listener appear only for clickable rows; log rows pass false,
        // so their supplier is never attached.
        if (clickable) {
            row.setOnClickListener(new RowClickListener(1, onClick));
        } else {
            // This keeps the row from taking clicks even if the row layout makes it clickable.
            row.setClickable(false);
        }
        card.addView(row);
    }
}
