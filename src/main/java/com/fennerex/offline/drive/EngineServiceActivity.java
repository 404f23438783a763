/*
 * Builds the engine maintenance screen from the DeviceStatus that NavEngine.getServiceStatus
 * returns. onCreate only wires the title bar and stores `body` and `inflater`. onResume calls
 * populateStatus, which clears `body` and rebuilds every section, so each return to the screen
 * shows the status read at that moment. Each section is a header plus a card that is inflated
 * unattached, filled with rows, then added to `body`. Rows are added by addDriveRow (read-only) or
 * addJournalRow (clickable, with a handler object). showNumberEditDialog and createInputField
 * build a numeric edit dialog whose save step is handed to DispatchTask.
 */
package com.fennerex.offline.drive;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import unnamed.ClickListener;
import unnamed.Checks;
import unnamed.DeviceStatus;
import unnamed.DispatchTask;
import unnamed.FontScaleActivity;
import unnamed.Format;
import unnamed.Invokable;
import unnamed.IntervalSettingsTask;
import unnamed.LicenseManager;
import unnamed.MaintenanceAction;
import unnamed.MaintenanceSettings;
import unnamed.MaintenanceText;
import unnamed.MileageDialogAction;
import unnamed.NavEngine;
import unnamed.RowClickListener;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.Supplier;
import unnamed.AlertDialogBuilder;

public final class EngineServiceActivity extends FontScaleActivity {
    public static final int INITIAL_FLAG = 0;

    public LayoutInflater inflater;
    public LinearLayout body;

    /**
     * Inflates help_card with `body` as parent for layout params but does not attach it; the
     * caller fills it with rows and adds it to `body`. It throws through Checks.throwUninitialized
     * if `inflater` or `body` is not set yet.
     */
    public final LinearLayout createCard() {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        LinearLayout linearLayout = this.body;
        if (linearLayout != null) {
            return (LinearLayout) layoutInflater.inflate(R.layout.help_card, (ViewGroup) linearLayout, false);
        }
        Checks.throwUninitialized("body");
        throw null;
    }

    /**
     * Same unattached-inflate pattern as createCard; the root of help_section must be a TextView
     * for the cast.
     */
    public final View createSectionHeader(String text) {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        View inflate = layoutInflater.inflate(R.layout.help_section, (ViewGroup) linearLayout, false);
        ((TextView) inflate).setText(text);
        return inflate;
    }

    public final View createHintView(String text) {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        View inflate = layoutInflater.inflate(R.layout.help_hint, (ViewGroup) linearLayout, false);
        ((TextView) inflate).setText(text);
        return inflate;
    }

    /**
     * Adds a read-only label/value pair to `target`; unlike addJournalRow it gets no click
     * listener.
     */
    public final void addDriveRow(LinearLayout target, String label, String value) {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater != null) {
            View inflate = layoutInflater.inflate(R.layout.drive_row, (ViewGroup) target, false);
            ((TextView) inflate.findViewById(R.id.driveLabel)).setText(label);
            ((TextView) inflate.findViewById(R.id.driveValue)).setText(value);
            target.addView(inflate);
        } else {
            Checks.throwUninitialized("inflater");
            throw null;
        }
    }

    public final void addJournalRow(LinearLayout target, String title, String subtitle, String value, Supplier onClick) {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            Checks.throwUninitialized("inflater");
            throw null;
        }
        View inflate = layoutInflater.inflate(R.layout.journal_row, target, false);
        ((TextView) inflate.findViewById(R.id.jTitle)).setText(title);
        TextView textView = (TextView) inflate.findViewById(R.id.jSub);
        // A null subtitle hides its view (View.GONE is 8, View.VISIBLE is 0), and the text is
        // still reset to "". The value view below follows the same rule, so the reset row, which
        // passes a null value, shows only title and subtitle.
        textView.setVisibility(subtitle == null ? 8 : 0);
        if (subtitle == null) {
            subtitle = "";
        }
        textView.setText(subtitle);
        TextView textView2 = (TextView) inflate.findViewById(R.id.jValue);
        textView2.setVisibility(value == null ? 8 : 0);
        if (value == null) {
            value = "";
        }
        textView2.setText(value);
        // The whole row is clickable; `onClick` is handed to RowClickListener together with code
        // 6.
        inflate.setOnClickListener(new RowClickListener(6, onClick));
        target.addView(inflate);
    }

    /**
     * `current` must be non-null, because doubleValue on null throws a NullPointerException.
     */
    public final void showNumberEditDialog(String title, Double current, Invokable onSave) {
        // 8194 combines the number input class with the decimal flag, so the keyboard accepts a
        // fractional part. The hint reads "number".
        int i = 8194;
        EditText createInputField = createInputField(i, "число");
        double doubleValue = current.doubleValue();
        // A whole value is shown without a fraction: 12.0 becomes "12". Any other value keeps its
        // fraction with a comma as the decimal separator: 12.5 becomes "12,5".
        createInputField.setText(doubleValue == Math.floor(doubleValue) ? String.valueOf((long) doubleValue) : StringUtil.replaceChar(String.valueOf(doubleValue), '.', ','));
        // Places the cursor after the prefilled text, so typing continues from the end.
        createInputField.setSelection(createInputField.getText().length());
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.title = title;
        alertDialogBuilder.contentView = createInputField;
        // DispatchTask receives the field, the activity and `onSave`, so reading the entered text
        // and calling `onSave` happen there when "Save" is pressed. "Cancel" is given no action.
        DispatchTask dispatchTask = new DispatchTask(createInputField, this, onSave, 0);
        alertDialogBuilder.positiveText = "Сохранить";
        alertDialogBuilder.positiveAction = dispatchTask;
        alertDialogBuilder.negativeText = "Отмена";
        alertDialogBuilder.build();
    }

    /**
     * Reads one DeviceStatus snapshot and rebuilds `body` from scratch in a fixed order: state,
     * the journal since the last service, reminder settings, parts links, then all-time totals.
     * Each section is a header followed by a card, and each card is filled before it is added to
     * `body`.
     */
    public final void populateStatus() {
        Context applicationContext = getApplicationContext();
        DeviceStatus U = NavEngine.getServiceStatus(applicationContext);
        long j = U.markDateMs;
        boolean z = U.marked;
        MaintenanceSettings settings = U.settings;
        int i = settings.intervalKm;
        LinearLayout linearLayout = this.body;
        if (linearLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout.removeAllViews();
        LinearLayout linearLayout2 = this.body;
        if (linearLayout2 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout2.addView(createSectionHeader("Состояние"));
        LinearLayout createCard = createCard();
        int i2 = U.level;
        // Level 1 picks "Service soon, remaining", level 2 picks "Time for service", and any other
        // level picks "Remaining until service".
        String str = i2 != 1 ? i2 != 2 ? "До ТО осталось" : "Пора на ТО" : "Скоро ТО, осталось";
        String e = MaintenanceText.describeIntervals(U);
        // When the description contains ": ", only the text after it becomes the value, since the
        // row label already serves as the prefix. Otherwise the whole description is shown.
        addDriveRow(createCard, str, StringUtils.contains(e, ": ", false) ? StringUtils.substringAfter(e, ": ", e) : e);
        LinearLayout linearLayout3 = this.body;
        if (linearLayout3 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout3.addView(createCard);
        LinearLayout linearLayout4 = this.body;
        if (linearLayout4 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        String str2;
        // The header carries the last-service date only when the service is marked; the date is
        // formatted as dd.MM.yyyy with the Russian locale.
        if (z) {
            String format = new SimpleDateFormat("dd.MM.yyyy", new Locale("ru")).format(new Date(j));
            str2 = Strings.concat("После ТО (", format, ")");
        } else {
            str2 = "После ТО";
        }
        linearLayout4.addView(createSectionHeader(str2));
        LinearLayout createCard2 = createCard();
        String d2 = MaintenanceText.formatKm(U.hevKm);
        int i3 = settings.intervalHours;
        MileageDialogAction mileageDialogAction = new MileageDialogAction(this, U, 0);
        addJournalRow(createCard2, "Пробег HEV", "Км, пройденные с работающим двигателем", MaintenanceText.formatOf(i, d2, "км"), mileageDialogAction);
        // Engine time is converted from milliseconds to hours by dividing by 3,600,000; for
        // example, 5,400,000 ms gives 1.5 h.
        addJournalRow(createCard2, "Моточасы", null, MaintenanceText.formatOf(i3, MaintenanceText.formatHours(U.engineMs / 3600000.0d), "ч"), new MileageDialogAction(this, U, 3));
        // When marked, the null subtitle is hidden and the date is the value. Otherwise a note
        // says the time limit is not counted, and the value is a dash.
        String str3 = z ? null : "Не отмечена - срок по времени не считается";
        String str4;
        if (z) {
            str4 = new SimpleDateFormat("dd.MM.yyyy", new Locale("ru")).format(new Date(j));
        } else {
            str4 = "—";
        }
        addJournalRow(createCard2, "Дата последнего ТО", str3, str4, new MileageDialogAction(this, U, 4));
        // The null value hides the value view; the click goes to MaintenanceAction with code 3.
        addJournalRow(createCard2, "ТО сделано - сбросить", "Пробег HEV и моточасы после ТО - с нуля, дата ТО - сегодня", null, new MaintenanceAction(this, 3));
        LinearLayout linearLayout5 = this.body;
        if (linearLayout5 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout5.addView(createCard2);
        LinearLayout linearLayout6 = this.body;
        if (linearLayout6 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout6.addView(createSectionHeader("Напоминание о ТО"));
        LinearLayout createCard3 = createCard();
        // Rounding the constants 500.0 and 10.0 gives 500 and 10. The reminder text inserts them
        // as the km and hour lead before service, next to the fixed 14 days.
        long round = Math.round(500.0d);
        long round2 = Math.round(10.0d);
        String reminderText = Format.prefixedBuilder(round, "Карточка и сигнал на экране: за ", " км, ")
                .append(round2)
                .append(" ч или 14 дней до ТО и когда ТО пора")
                .toString();
        int i4 = settings.remind ? 1 : 0;
        String str5 = i4 != 0 ? "Вкл" : "Выкл";
        // All four interval rows share IntervalSettingsTask and the same `settings` object; they
        // differ only in the int code.
        IntervalSettingsTask intervalSettingsTask = new IntervalSettingsTask(this, settings, 1);
        addJournalRow(createCard3, "Напоминать", reminderText, str5, intervalSettingsTask);
        addJournalRow(createCard3, "Интервал по пробегу HEV", null, formatCountWithUnit(i, "км"), new IntervalSettingsTask(this, settings, 2));
        addJournalRow(createCard3, "Интервал по моточасам", null, formatCountWithUnit(i3, "ч"), new IntervalSettingsTask(this, settings, 3));
        int i5 = settings.intervalMonths;
        // A month interval of zero or less reads "not counted", matching what formatCountWithUnit
        // shows for km and hours.
        addJournalRow(createCard3, "Интервал по времени", null, i5 > 0 ? MaintenanceText.pluralMonths(i5) : "не учитывается", new IntervalSettingsTask(this, settings, 0));
        LinearLayout linearLayout7 = this.body;
        if (linearLayout7 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout7.addView(createCard3);
        LinearLayout linearLayout8 = this.body;
        if (linearLayout8 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout8.addView(createHintView("Интервалы по умолчанию - ориентир. Точные - в руководстве по эксплуатации вашей машины."));
        LinearLayout linearLayout9 = this.body;
        if (linearLayout9 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout9.addView(createSectionHeader("Запчасти для ТО"));
        LinearLayout createCard4 = createCard();
        // Both parts rows show the same link text as their value; the clicks go to
        // MaintenanceAction with codes 0 and 1.
        addJournalRow(createCard4, "Масла и жидкости", "Моторное и трансмиссионное масло, антифриз, тормозная жидкость", "partshub.example", new MaintenanceAction(this, 0));
        addJournalRow(createCard4, "Фильтры и запчасти по VIN", "Подбор по VIN или модели машины в магазине PARTS_HUB", "partshub.example", new MaintenanceAction(this, 1));
        LinearLayout linearLayout10 = this.body;
        if (linearLayout10 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout10.addView(createCard4);
        LinearLayout linearLayout11 = this.body;
        if (linearLayout11 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        // The totals header names the date from which the app has been counting, taken from
        // `countSinceMs`.
        long j2 = U.countSinceMs;
        String format2 = new SimpleDateFormat("dd.MM.yyyy", new Locale("ru")).format(new Date(j2));
        linearLayout11.addView(createSectionHeader("Всего (считает приложение с " + format2 + ")"));
        LinearLayout createCard5 = createCard();
        addJournalRow(createCard5, "Пробег HEV всего", null, MaintenanceText.formatKm(U.totalHevKm), new MileageDialogAction(this, U, 1));
        addJournalRow(createCard5, "Моточасы всего", null, MaintenanceText.formatHours(U.totalEngineMs / 3600000.0d), new MileageDialogAction(this, U, 2));
        Number number = U.odoKm;
        // The odometer row appears only when the status carries a reading.
        if (number != null) {
            addDriveRow(createCard5, "Одометр", MaintenanceText.formatKm(number.doubleValue()));
        }
        LinearLayout linearLayout12 = this.body;
        if (linearLayout12 == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        linearLayout12.addView(createCard5);
        LinearLayout linearLayout13 = this.body;
        if (linearLayout13 != null) {
            // The closing hint explains that the totals come only from the app's own sampling
            // while it runs. Trips made while it was off are missing, which is why the mileage and
            // hour rows open edit dialogs.
            linearLayout13.addView(createHintView("Пробег HEV и моточасы приложение считает само: раз в 30 секунд смотрит обороты двигателя и одометр, пока работает голосовое управление (машина свои счётчики мультимедиа не отдаёт). Если приложение было выключено, эти поездки не посчитаются - значения можно поправить вручную, нажав на строку."));
        } else {
            Checks.throwUninitialized("body");
            throw null;
        }
    }

    /**
     * For a positive count it formats with the Russian locale's digit grouping: 15000 and "км"
     * give 15, then a grouping separator, then 000, a space and the unit. A count of zero or less
     * returns "не учитывается" ("not counted").
     */
    public static String formatCountWithUnit(int i, String str) {
        if (i > 0) {
            Locale locale = new Locale("ru");
            String format = String.format(locale, "%,d %s", Arrays.copyOf(new Object[]{Integer.valueOf(i), str}, 2));
            String replace = format.replace(' ', ' ');
            return replace;
        }
        return "не учитывается";
    }

    /**
     * Uses the four-argument EditText constructor with the R.style.Byd_Field style. The minimum
     * height is 48 dp converted to pixels, so at density 2.0 it is 96 px. Gravity 17 centers the
     * text.
     */
    public final EditText createInputField(int inputType, String hint) {
        EditText editText = new EditText(this, null, 0, R.style.Byd_Field);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setMinHeight((int) (48.0f * getResources().getDisplayMetrics().density));
        editText.setGravity(17);
        return editText;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isLicensed returns true, the status is shown as a long toast and the activity
        // finishes before `body` and `inflater` are set.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_drive);
        ((TextView) findViewById(R.id.titleText)).setText("ТО двигателя");
        findViewById(R.id.titleBack).setOnClickListener(new ClickListener(10, this));
        View findViewById = findViewById(R.id.driveBody);
        this.body = (LinearLayout) findViewById;
        LayoutInflater from = LayoutInflater.from(this);
        this.inflater = from;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // populateStatus runs on each resume rather than once in onCreate, so the screen is
        // rebuilt from fresh status every time it comes back. It depends on `body` and `inflater`
        // having been set in onCreate.
        populateStatus();
    }
}
