/*
 * Builds the update screen from code, with the installed build, server status, the check and
 * download actions, settings and notes. populateContent clears and refills the body container on
 * every resume, reading the "update" shared preferences each time. Server data (updateInfo), the
 * status line (serverStatus) and the hint (statusNote) live in fields, so a rebuild shows their
 * latest values. A lazily created vehicle client gives the current speed, and it is unbound in
 * onDestroy.
 */
package com.fennerex.offline.update;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerex.offline.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BackAction;
import unnamed.ClickListener;
import unnamed.DispatchRunnable4;
import unnamed.PatternHolder;
import unnamed.RowClickListener;
import unnamed.SafeLazy;
import unnamed.ShizukuVehicleClient;
import unnamed.StringUtils;
import unnamed.Supplier;
import unnamed.UpdateActionSupplier;
import unnamed.UpdateManifest;
import unnamed.UpdatePrompt;
import unnamed.UpdateUtils;
import unnamed.FontScaleActivity;

/**
 * Экран обновления: установленная версия, проверка сервера, скачивание и настройки.
 *
 * Структура как у «Помощи» (help_card/help_section/help_hint): пункты действия лежат
 * в карточках строками журнала, пояснения - подсказками.
 */
public final class UpdateActivity extends FontScaleActivity {
    public static final int DEFAULT_MODE = 0;

    public LayoutInflater inflater;
    public LinearLayout body;
    /**
     * Bound to the main looper, so postMessage can be called from any thread and its runnable
     * still runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Данные с сервера после проверки; null, если их нет. */
    public UpdateManifest updateInfo = null;
    /**
     * Empty or blank means no status hint is added to the screen.
     */
    public String statusNote = "";
    public String serverStatus = "не проверялась";
    /**
     * Volatile so threads other than the UI thread see the value written in onDestroy.
     */
    public volatile boolean alive = true;
    public boolean checkInProgress = false;
    public volatile boolean destroyed = false;
    /**
     * Resolved on first use; both getSpeedMessage and onDestroy go through the same holder.
     */
    public final SafeLazy serviceHolder = new SafeLazy(new UpdateActionSupplier(this, 0));

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        ((TextView) findViewById(R.id.titleText)).setText("Обновление");
        findViewById(R.id.titleBack).setOnClickListener(new ClickListener(17, this));
        // body and inflater must be set here, because onResume runs after onCreate and
        // populateContent uses both.
        body = (LinearLayout) findViewById(R.id.driveBody);
        inflater = LayoutInflater.from(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up preference changes made while the screen was hidden.
        populateContent();
    }

    @Override public void onDestroy() {
        // The flags are cleared before unbinding, so code that checks them stops even if unbinding
        // throws.
        alive = false;
        destroyed = true;
        // Any failure to unbind is swallowed, so super.onDestroy still runs.
        try {
            ((ShizukuVehicleClient) serviceHolder.resolve()).unbindService();
        } catch (Throwable ignored) {}
        super.onDestroy();
    }

    /** Заголовок раздела (разметка как у «Помощи»). */
    public View makeSectionHeader(String t) {
        // Inflated against body for layout params but not attached; the caller adds it.
        TextView h = (TextView) inflater.inflate(R.layout.help_section, body, false);
        h.setText(t);
        return h;
    }

    /** Строка статуса: подпись и значение. */
    public void addDriveRow(LinearLayout card, String label, String value) {
        View row = inflater.inflate(R.layout.drive_row, card, false);
        ((TextView) row.findViewById(R.id.driveLabel)).setText(label);
        ((TextView) row.findViewById(R.id.driveValue)).setText(value);
        card.addView(row);
    }

    public void postMessage(String msg) {
        mainHandler.post(new DispatchRunnable4(this, 8, msg));
    }

    public View createHintView(String text) {
        TextView hint = (TextView) inflater.inflate(R.layout.help_hint, body, false);
        hint.setText(text);
        return hint;
    }

    public LinearLayout createHelpCard() {
        return (LinearLayout) inflater.inflate(R.layout.help_card, body, false);
    }

    public String getSpeedMessage() {
        // Returns null when the client is not bound, when the read throws, or when the speed is
        // missing or at most 5.
        if (!((ShizukuVehicleClient) serviceHolder.resolve()).isBound()) return null;
        Object speed;
        try {
            speed = ((ShizukuVehicleClient) serviceHolder.resolve()).readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
        } catch (Throwable e) {
            return null;
        }
        Double value = (Double) speed;
        // Math.round is applied to the speed, so a reading of 42.6 shows as "43 км/ч", while 5.0
        // or less gives no message.
        return value != null && value > 5 ? "Машина едет (" + Math.round(value)
                + " км/ч). Обновление ставится только на стоянке - "
                + "файл уже скачан, повторите после остановки." : null;
    }

    public void populateContent() {
        // Without clearing first, each resume would append a second copy of every section.
        body.removeAllViews();
        final PatternHolder apkNamePattern = UpdateUtils.apkNamePattern;
        String baseUrl = getApplicationContext().getSharedPreferences("update", Context.MODE_PRIVATE)
                .getString("url", null);
        // A missing or blank preference falls back to the built-in address before it is checked.
        if (baseUrl == null || StringUtils.isBlank(baseUrl)) baseUrl = "https://updates.example/voice-update";
        String urlWarning = null;
        // The warning is not shown at once; it is put in front of the closing disclaimer.
        if (UpdateUtils.normalizeServerUrl(baseUrl) == null) {
            urlWarning = "Адрес сервера обновлений не задан (нужен адрес, начинающийся с https://).";
        }

        // Лента версий + действия
        body.addView(makeSectionHeader("Версия"));
        LinearLayout statusBlock = createHelpCard();
        addDriveRow(statusBlock, "Установлена", UpdateUtils.formatBuildTime(26120416L)
                + " · сборка 04.12 16:26:00");
        addDriveRow(statusBlock, "На сервере", serverStatus);
        body.addView(statusBlock);

        LinearLayout actionCard = createHelpCard();
        long lastCheck = getApplicationContext().getSharedPreferences("update", Context.MODE_PRIVATE)
                .getLong("last_check", 0);
        // A last_check of 0 means the server was never checked, so the row asks for internet.
        // Otherwise it shows the time in dd.MM HH:mm form with a Russian locale.
        addJournalRow(actionCard, "Проверить обновление", lastCheck == 0
                ? "Нужен интернет в машине: Wi-Fi с телефона или своя SIM-карта"
                : "Последняя проверка: " + new SimpleDateFormat("dd.MM HH:mm", new Locale("ru")).format(new Date(lastCheck)),
                null, new UpdateActionSupplier(this, 2));

        // The download row appears only after a check has stored a manifest. Its right-hand value
        // is the manifest build time.
        final UpdateManifest manifest = updateInfo;
        if (manifest != null) {
            String vcTime = UpdateUtils.formatBuildTime(manifest.versionCode);
            addJournalRow(actionCard, "Скачать и установить",
                    UpdateUtils.formatMegabytes(manifest.size)
                            + ". Только на стоянке: голосовое управление перезапустится",
                    vcTime, new UpdatePrompt(this, manifest, 0));
        }

        body.addView(actionCard);

        // Сообщение о текущем состоянии, если оно есть.
        if (!StringUtils.isBlank(statusNote)) body.addView(createHintView(statusNote));

        // Что нового - заметки сервера.
        if (updateInfo != null && !StringUtils.isBlank(updateInfo.notes)) {
            body.addView(makeSectionHeader("Что нового"));
            body.addView(createHintView(updateInfo.notes));
        }

        // Настройки
        body.addView(makeSectionHeader("Настройки"));
        LinearLayout settings = createHelpCard();
        // The "auto" preference defaults to false, so the row shows "Выкл" until it is set.
        addJournalRow(settings, "Проверять самому раз в сутки",
                "Только сообщает карточкой, что вышла новая версия; сам ничего не скачивает и не ставит",
                getApplicationContext().getSharedPreferences("update", Context.MODE_PRIVATE).getBoolean("auto", false) ? "Вкл" : "Выкл",
                new UpdateActionSupplier(this, 3));
        String cfgUrl = getApplicationContext().getSharedPreferences("update", Context.MODE_PRIVATE).getString("url", null);
        // Uses the same fallback as baseUrl, so this row shows the built-in address when none is
        // saved.
        if (cfgUrl == null || StringUtils.isBlank(cfgUrl)) cfgUrl = "https://updates.example/voice-update";
        addJournalRow(settings, "Адрес сервера",
                "Выдаёт продавец; менять не нужно", StringUtils.isBlank(cfgUrl) ? "не задан" : cfgUrl,
                new UpdateActionSupplier(this, 4));
        body.addView(settings);

        // Пояснение про сеть и проверку скачанного файла.
        String disclaimer = (urlWarning != null ? urlWarning + "\n\n" : "")
                + "Приложение работает без интернета; сеть нужна только здесь. На сервер уходит запрос файлов обновления и, в версии для продажи, ID машины - как имя файла вашей лицензии. Больше ничего не отправляется. Скачанный файл проверяется: описание подписано продавцом, контрольная сумма и подпись приложения должны совпасть - иначе обновление отклоняется.";
        body.addView(createHintView(disclaimer));
    }

    /** Журнальная строка: заголовок, описание, значение справа и действие по нажатию. */
    public void addJournalRow(LinearLayout card, String title, String desc,
                              String value, Supplier onTap) {
        View row = inflater.inflate(R.layout.journal_row, card, false);
        ((TextView) row.findViewById(R.id.jTitle)).setText(title);
        TextView d = (TextView) row.findViewById(R.id.jSub);
        // The description is always shown, while the right-hand value collapses with GONE when
        // null. This lets rows without a value use the full width.
        d.setVisibility(View.VISIBLE);
        d.setText(desc);
        TextView v = (TextView) row.findViewById(R.id.jValue);
        v.setVisibility(value == null ? View.GONE : View.VISIBLE);
        v.setText(value == null ? "" : value);
        // Every row is clickable; tapping it runs onTap through RowClickListener.
        row.setOnClickListener(new RowClickListener(12, onTap));
        card.addView(row);
    }

}
