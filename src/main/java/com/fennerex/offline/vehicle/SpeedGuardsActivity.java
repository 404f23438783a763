/*
 * Shows the in-motion limits screen for windows, the sunroof and parked-only actions, built from
 * settings loaded by Downloader.loadSpeedGuards. onCreate binds body and inflater, and every
 * onResume rebuilds the list, so values changed while away show up on return. Each row carries an
 * Action that runs when the row is tapped, and those actions receive this activity and the loaded
 * settings. saveSettings writes the settings to the speed_guards preferences and rebuilds the list
 * again. Rows are grouped into cards under section headers, and a hint closes the screen.
 */
package com.fennerex.offline.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerex.offline.R;

import unnamed.Action;
import unnamed.AlertDialogBuilder;
import unnamed.BackAction;
import unnamed.ClickListener;
import unnamed.Downloader;
import unnamed.FontScaleActivity;
import unnamed.RelaxSettings;
import unnamed.RowClickListener;
import unnamed.SpeedCommandAction;
import unnamed.SpeedGuardAction;
import unnamed.SpeedGuardCallback;
import unnamed.SpeedLevels;
import unnamed.Strings;
import unnamed.WindowsAnySpeedToggle;

public final class SpeedGuardsActivity extends FontScaleActivity {

    public static final int NONE = 0;

    /** Корневой LinearLayout секций (из activity_drive.xml). */
    public LinearLayout body;

    /** LayoutInflater для карточек, секций, строк и подсказки. */
    public LayoutInflater inflater;

    // ── Жизненный цикл ────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);

        ((TextView) findViewById(R.id.titleText)).setText("Ограничения на ходу");
        findViewById(R.id.titleBack).setOnClickListener(new ClickListener(16, this));

        // body and inflater must be set here because onResume, which always follows onCreate,
        // calls rebuildList, and rebuildList uses both.
        body = findViewById(R.id.driveBody);
        inflater = LayoutInflater.from(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        rebuildList();
    }

    /**
     * body is passed only so the card gets the right layout params; attachToRoot false leaves
     * attaching to the caller, which fills the card with rows and then adds it.
     */
    public final LinearLayout createCard() {
        return (LinearLayout) inflater.inflate(R.layout.help_card, body, false);
    }

    // ── Диалог ────────────────────────────────────────────────────────────

    public final void showConfirmDialog(String title, String message, Action onConfirm) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = title;
        builder.message = message;
        builder.positiveText = "Разрешить";
        builder.positiveAction = onConfirm;
        builder.negativeText = "Отмена";
        builder.show();
    }

    // ── Построение UI ─────────────────────────────────────────────────────

    /** Перестраивает экран ограничений на ходу. */
    public final void rebuildList() {
        // Each rebuild reads the settings fresh; the local copies below fix the values shown
        // during this pass.
        RelaxSettings settings = Downloader.loadSpeedGuards(this);
        int windowsLimit = settings.windowsLimitKmh;
        boolean sunroofAny = settings.sunroofAnySpeed;
        boolean windowsAny = settings.windowsAnySpeed;

        // Cleared first because this method runs on every resume and after every save; without it,
        // the sections would be appended again below the old ones.
        body.removeAllViews();

        // ── Секция — Окна ───────────────────────────────────────────────
        body.addView(createSection("Окна"));

        LinearLayout sec = createCard();
        // When windowsAnySpeed is on, the subtitle says the threshold has no effect, but the value
        // column still shows the stored limit.
        addJournalRow(sec, "Не открывать окна выше",
                windowsAny
                        ? "Не действует: включено «Открывать окна на любой скорости»"
                        : "Выше этой скорости окна голосом не открываются и не опускаются на 25-75 %",
                windowsLimit + " км/ч",
                new SpeedCommandAction(this, "Порог скорости для окон",
                        windowsLimit, new SpeedGuardCallback(this, settings, 0)));
        // The limit is passed to Strings.concat together with the two text parts that make up the
        // subtitle.
        addJournalRow(sec, "Закрывать окна на любой скорости",
                Strings.concat(windowsLimit,
                        "«Закрой окно», «закрыть все окна» выполняются и выше ",
                        " км/ч: закрыть голосом безопаснее, чем искать кнопку"),
                settings.closeAnySpeed ? "Вкл" : "Выкл",
                new SpeedGuardAction(this, settings, 1));
        // Unlike the other toggles, this one also receives windowsLimit.
        addJournalRow(sec, "Открывать окна на любой скорости",
                "Снимает порог для всех голосовых команд окон",
                windowsAny ? "Вкл" : "Выкл",
                new WindowsAnySpeedToggle(settings, this, windowsLimit));
        body.addView(sec);

        // ── Секция — Люк и шторка ───────────────────────────────────────
        body.addView(createSection("Люк и шторка"));

        sec = createCard();
        addJournalRow(sec, "Не открывать люк выше",
                sunroofAny
                        ? "Не действует: включено «Открывать люк на любой скорости»"
                        : "Выше этой скорости люк и шторка голосом не открываются. Закрыть их можно на любой скорости",
                settings.sunroofLimitKmh + " км/ч",
                new SpeedCommandAction(this, "Порог скорости для люка и шторки",
                        settings.sunroofLimitKmh, new SpeedGuardCallback(this, settings, 1)));
        addJournalRow(sec, "Открывать люк на любой скорости",
                "Снимает порог для всех голосовых команд люка и шторки",
                sunroofAny ? "Вкл" : "Выкл",
                new SpeedGuardAction(settings, this, 2));
        body.addView(sec);

        // ── Секция — Только на стоянке ──────────────────────────────────
        body.addView(createSection("Только на стоянке"));

        sec = createCard();
        addJournalRow(sec, "Багажник и зеркала на ходу",
                "Открыть / закрыть багажник, сложить / раскрыть зеркала. Иначе - только до 5 км/ч",
                settings.parkedAnySpeed ? "Вкл" : "Выкл",
                new SpeedGuardAction(settings, this, 3));
        body.addView(sec);

        // ── Подсказка ───────────────────────────────────────────────────
        TextView hint = (TextView) inflater.inflate(R.layout.help_hint, body, false);
        hint.setText("Скорость берётся у машины. Если машина скорость не отдаёт, ограничения не мешают командам. Окна, люк, двери, зеркала и подвеску в «Автоматизации» по-прежнему не добавляются - их водитель включает только голосом или кнопкой.");
        body.addView(hint);
    }

    public final void addJournalRow(LinearLayout section, String title, String sub,
            String value, Action onClick) {
        // The row is inflated without being attached, filled in, and added to the section at the
        // end, so rows appear in the order of the calls.
        View row = inflater.inflate(R.layout.journal_row, section, false);

        ((TextView) row.findViewById(R.id.jTitle)).setText(title);

        TextView subTv = row.findViewById(R.id.jSub);
        // The subtitle and value views are made visible on every row, so each row on this screen
        // shows both.
        subTv.setVisibility(View.VISIBLE);
        subTv.setText(sub);

        TextView valueTv = row.findViewById(R.id.jValue);
        valueTv.setVisibility(View.VISIBLE);
        valueTv.setText(value);

        // A tap anywhere on the row runs onClick through RowClickListener.
        row.setOnClickListener(new RowClickListener(11, onClick));

        section.addView(row);
    }

    /** Сохраняет настройки и перерисовывает список. */
    public final void saveSettings(RelaxSettings settings) {
        // Mode 0 is MODE_PRIVATE. Any limit not found in SpeedLevels.SPEED_STEPS is stored as 80,
        // while the settings object keeps its own value. The booleans are stored unchanged, and
        // apply() writes asynchronously.
        getApplicationContext().getSharedPreferences("speed_guards", 0).edit()
                .putBoolean("close_any_speed", settings.closeAnySpeed)
                .putBoolean("windows_any_speed", settings.windowsAnySpeed)
                .putBoolean("parked_any_speed", settings.parkedAnySpeed)
                .putInt("windows_limit_kmh", SpeedLevels.SPEED_STEPS.contains(settings.windowsLimitKmh)
                        ? settings.windowsLimitKmh : 80)
                .putInt("sunroof_limit_kmh", SpeedLevels.SPEED_STEPS.contains(settings.sunroofLimitKmh)
                        ? settings.sunroofLimitKmh : 80)
                .putBoolean("sunroof_any_speed", settings.sunroofAnySpeed)
                .apply();
        // Rebuilt after saving so the rows show the new values.
        rebuildList();
    }

    /**
     * Returns an unattached header view; rebuildList adds it just before its card.
     */
    public final View createSection(String text) {
        TextView tv = (TextView) inflater.inflate(R.layout.help_section, body, false);
        tv.setText(text);
        return tv;
    }
}
