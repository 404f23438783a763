/*
 * Builds a settings screen of switch rows for the widget, grouped into cards under section
 * headers, with each row's starting state read from WidgetKeys or the "battery_widget" shared
 * preferences. onCreate sets the layout, stores the body container and inflater in fields, then
 * calls buildSettings, which clears body and fills it through addSectionHeader, addCard and
 * addSwitchRow. Every helper reads body and inflater, so none may run before onCreate has set
 * them. Changes go to the Invokable listener given to each row, and a block's nested settings
 * appear only while that block is switched on in WidgetKeys.
 */
package com.fennerex.offline.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickListener;
import unnamed.AppEntry;
import unnamed.ColorResolver;
import unnamed.LicenseManager;
import unnamed.SettingToggleListener;
import unnamed.Checks;
import unnamed.AdbPermissions;
import unnamed.ArrayUtils;
import unnamed.Invokable;
import unnamed.SwitchClickListener;
import unnamed.DiagnosticBlock;
import unnamed.WidgetBoolSetting;
import unnamed.WidgetKeys;
import unnamed.EnumPickerListener;
import unnamed.FontScaleActivity;
import unnamed.WidgetToggleListener;
import unnamed.ActionClickListener;

public final class WidgetSettingsActivity extends FontScaleActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Container that receives all headers, cards and the closing hint; assigned in onCreate and
     * emptied at the start of each buildSettings.
     */
    public LinearLayout body;
    public LayoutInflater inflater;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When LicenseManager.isLicensed returns true, the activity finishes before any content
        // view is set, so body and inflater are never assigned.
        if (LicenseManager.isLicensed(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_widget_settings);
        ((TextView) findViewById(R.id.titleText)).setText("Что показывать в виджете");
        findViewById(R.id.titleBack).setOnClickListener(new ClickListener(18, this));
        View findViewById = findViewById(R.id.widgetSettingsBody);
        this.body = (LinearLayout) findViewById;
        LayoutInflater from = LayoutInflater.from(this);
        this.inflater = from;
        buildSettings();
    }

    /**
     * Inflates a help_card against body so it gets body's layout params without being attached,
     * then adds it to body and returns it for the caller to fill with rows; each call appends a
     * new card after whatever body already holds.
     */
    public final LinearLayout addCard() {
        LayoutInflater layoutInflater = this.inflater;
        LinearLayout linearLayout = null;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            layoutInflater = null;
        }
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            Checks.throwUninitialized("body");
            linearLayout2 = null;
        }
        View inflate = layoutInflater.inflate(R.layout.help_card, (ViewGroup) linearLayout2, false);
        LinearLayout linearLayout3 = (LinearLayout) inflate;
        LinearLayout linearLayout4 = this.body;
        if (linearLayout4 == null) {
            Checks.throwUninitialized("body");
        } else {
            linearLayout = linearLayout4;
        }
        linearLayout.addView(linearLayout3);
        return linearLayout3;
    }

    public final void indentRow(View view) {
        // Sets the left padding to 40 density-scaled units, truncated to int: at density 2.0 that
        // is 80 px, at 1.5 it is 60 px, and the other three paddings are kept. The title is also
        // given the secondary text colour and a 16sp size, which sets the row apart as nested
        // under the row above.
        view.setPadding((int) (getResources().getDisplayMetrics().density * 40), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        TextView textView = (TextView) view.findViewById(R.id.wrTitle);
        textView.setTextColor(ColorResolver.getColor(textView.getContext(), R.color.byd_text_secondary));
        textView.setTextSize(16.0f);
    }

    public final void buildSettings() {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            linearLayout = null;
        }
        // Clearing first means a repeat call rebuilds the whole screen instead of appending a
        // second copy of every section.
        linearLayout.removeAllViews();
        addSectionHeader("Блоки");
        LinearLayout addCard = addCard();
        for (DiagnosticBlock block : DiagnosticBlock.values()) {
            // Each block's own switch state comes from WidgetKeys; blocks marked alertable get a
            // subtitle and the rest get none. The nested rows below are built from the same stored
            // state read at build time, so they reflect that value and not later toggles.
            addSwitchRow(addCard, block.label, block.alertable ? "пробный — значения сверяются на машине" : null, WidgetKeys.isBlockEnabled(this, block), false, new EnumPickerListener(this, 17, block));
            if (WidgetKeys.isBlockEnabled(this, block)) {
                // Settings of this block, without the restricted ones while restrictions apply
                ArrayList<WidgetBoolSetting> settings = new ArrayList<>();
                for (WidgetBoolSetting setting : WidgetBoolSetting.values()) {
                    if (setting.block == block && (!AdbPermissions.isRestricted() || !WidgetKeys.restrictedSettings.contains(setting))) {
                        settings.add(setting);
                    }
                }
                for (WidgetBoolSetting setting : settings) {
                    addSwitchRow(addCard, setting.title, null, WidgetKeys.isSettingEnabled(this, setting), true, new EnumPickerListener(this, 18, setting));
                }
                // Some blocks get an extra row below their settings
                switch (block.ordinal()) {
                    // Cases match by enum position, so reordering the DiagnosticBlock constants
                    // moves these extra rows to different blocks.
                    case 2:
                        // Reads as true when the key was never written, the same default
                        // chg_only_active uses further down.
                        addSwitchRow(addCard, "Только когда двигатель работает", null, getApplicationContext().getSharedPreferences("battery_widget", 0).getBoolean("eng_only_running", true), true, new WidgetToggleListener(this, 2));
                        break;
                    case 4:
                        List<AppEntry> periods = ArrayUtils.listOf(new AppEntry(0, "поездка"), new AppEntry(10, "последние 10 км"), new AppEntry(100, "последние 100 км"), new AppEntry(1000, "последние 1000 км"));
                        // Stored period in kilometres, where 0 selects the trip entry; a missing
                        // key also reads as 0.
                        int period = getApplicationContext().getSharedPreferences("battery_widget", 0).getInt("widget_period", 0);
                        LayoutInflater layoutInflater = this.inflater;
                        if (layoutInflater == null) {
                            Checks.throwUninitialized("inflater");
                            layoutInflater = null;
                        }
                        View inflate = layoutInflater.inflate(R.layout.widget_setting_row, (ViewGroup) addCard, false);
                        View view = inflate;
                        indentRow(view);
                        ((TextView) view.findViewById(R.id.wrTitle)).setText("Период среднего расхода");
                        TextView textView = (TextView) view.findViewById(R.id.wrValue);
                        textView.setVisibility(0);
                        Iterator<AppEntry> it = periods.iterator();
                        AppEntry match = null;
                        // Linear search for the entry whose first value equals the stored period:
                        // 100 matches "последние 100 км", while an unlisted value such as 50
                        // matches nothing and the label below falls back to "поездка".
                        while (it.hasNext()) {
                            AppEntry next = it.next();
                            if (((Number) next.first).intValue() == period) {
                                match = next;
                                break;
                            }
                        }
                        String label = "поездка";
                        if (match != null) {
                            String second = (String) match.second;
                            if (second != null) {
                                label = second;
                            }
                        }
                        textView.setText(label);
                        ((ImageView) view.findViewById(R.id.wrChevron)).setVisibility(0);
                        // The listener receives the full option list and the period read at build
                        // time.
                        view.setOnClickListener(new ActionClickListener(this, periods, period, 1));
                        addCard.addView(view);
                        break;
                    case 5:
                        addSwitchRow(addCard, "Только во время зарядки", null, getApplicationContext().getSharedPreferences("battery_widget", 0).getBoolean("chg_only_active", true), true, new WidgetToggleListener(this, 3));
                        break;
                }
            }
        }
        addSectionHeader("Вид");
        LinearLayout addCard2 = addCard();
        // Both appearance switches use the "battery_widget" preferences: compact defaults to off
        // and hide_reverse defaults to on.
        addSwitchRow(addCard2, "Компактно, одной строкой", "Только главные цифры в одну строку", getApplicationContext().getSharedPreferences("battery_widget", 0).getBoolean("compact", false), false, new WidgetToggleListener(this, 0));
        addSwitchRow(addCard2, "Прятать на задней передаче", "Не закрывать картинку камеры заднего вида", getApplicationContext().getSharedPreferences("battery_widget", 0).getBoolean("hide_reverse", true), false, new WidgetToggleListener(this, 1));
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            Checks.throwUninitialized("body");
            linearLayout2 = null;
        }
        LayoutInflater layoutInflater2 = this.inflater;
        if (layoutInflater2 == null) {
            Checks.throwUninitialized("inflater");
            layoutInflater2 = null;
        }
        // The closing hint goes straight into body rather than into a card, so it sits after the
        // last card.
        View inflate2 = layoutInflater2.inflate(R.layout.help_hint, (ViewGroup) linearLayout2, false);
        ((TextView) inflate2).setText("Виджет на экране один. Он показывает включённые блоки; блок «Двигатель» и «Зарядка» можно показывать только когда двигатель работает или идёт зарядка. Включить и выключить сам виджет - в разделе «Виджет» или голосом «включи виджет» / «выключи виджет».");
        linearLayout2.addView(inflate2);
    }

    public final void addSectionHeader(String str) {
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            linearLayout = null;
        }
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            layoutInflater = null;
        }
        // Headers are added directly to body; the card that follows is appended after the header
        // by addCard.
        View inflate = layoutInflater.inflate(R.layout.help_section, (ViewGroup) linearLayout, false);
        ((TextView) inflate).setText(str);
        linearLayout.addView(inflate);
    }

    /**
     * Inflates one widget_setting_row into the given card. z2 indents it through indentRow, a
     * non-null str2 becomes a visible subtitle, and z sets the switch's starting state.
     */
    public final void addSwitchRow(LinearLayout linearLayout, String str, String str2, boolean z, boolean z2, Invokable listener) {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            layoutInflater = null;
        }
        View view = layoutInflater.inflate(R.layout.widget_setting_row, (ViewGroup) linearLayout, false);
        if (z2) {
            indentRow(view);
        }
        ((TextView) view.findViewById(R.id.wrTitle)).setText(str);
        if (str2 != null) {
            TextView textView = (TextView) view.findViewById(R.id.wrSub);
            textView.setVisibility(0);
            textView.setText(str2);
        }
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.wrSwitch);
        switchCompat.setVisibility(0);
        // setChecked runs before the change listener is attached, so loading the stored state does
        // not fire the listener.
        switchCompat.setChecked(z);
        // Switch changes reach the caller's Invokable through SettingToggleListener; the row
        // itself gets a separate click listener built around the same switch.
        switchCompat.setOnCheckedChangeListener(new SettingToggleListener(listener, 1));
        view.setOnClickListener(new SwitchClickListener(switchCompat, 2));
        linearLayout.addView(view);
    }
}
