/*
 * Handles main-screen clicks, with action choosing what happens: 0 opens a system-language picker,
 * 1 switches the translation overlay on or off, 2 opens BatteryActivity, and any other value
 * finishes the activity. Turning translation on passes three checks in order: licence,
 * accessibility and overlay permission. The first check that fails stops there, and only when all
 * three pass is the enabled flag stored and TranslationOverlayService started.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.battery.BatteryActivity;
import com.fennerex.offline.service.TranslationOverlayService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = this.activity;
        if (action == 0) {
            // Each entry pairs a display label with a comma-separated list of locale tags.
            List<AppEntry> locales = ListHelpers.listOf(new AppEntry[]{
                    new AppEntry("Русский (запасной — английский)", "ru-RU,en-US"),
                    new AppEntry("English", "en-US"),
                    new AppEntry("简体中文 (как было)", "zh-Hans-CN")
            });
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.title = "Язык системы";
            // Labels are collected in list order, so a picked index points at the same entry in
            // locales.
            ArrayList<String> labels = new ArrayList<>(CollectionSizes.sizeOf(locales));
            Iterator<AppEntry> iterator = locales.iterator();
            while (iterator.hasNext()) {
                labels.add((String) iterator.next().first);
            }
            // The action object also receives the full locales list, since the labels alone carry
            // no tags.
            builder.setItems(labels, -1, new MainSettingsAction(locales, activity, 4));
            builder.show();
        } else if (action == 1) {
            TranslationOverlayService old = TranslationOverlayService.instance;
            // When translation is already enabled, the flag is cleared, the service stopped and
            // the switch unchecked.
            if (Downloader.isEnabled()) {
                // выключаем
                Downloader.setEnabled(activity, false);
                activity.stopService(new Intent(activity, TranslationOverlayService.class));
                SwitchCompat sw = activity.findViewById(R.id.translationSwitch);
                // The switch may not be in the current layout, so each lookup is null-checked.
                if (sw != null) sw.setChecked(false);
            } else if (!SharedHelpers.hasValidLicense(activity)) {
                // перевод недоступен — показываем условия лицензии
                SwitchCompat sw = activity.findViewById(R.id.translationSwitch);
                // Keeps the switch unchecked while translation stays off.
                if (sw != null) sw.setChecked(false);
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.title = "Перевод доступен по лицензии";
                dialog.message = SharedHelpers.licenseMessage(activity);
                dialog.setPositiveText("Понятно");
                dialog.positiveAction = null;
                dialog.show();
            } else if (!activity.isAccessibilityEnabled()) {
                // что-то не включено — подсказываем
                android.widget.Toast.makeText(activity,
                        "Сначала включите специальные возможности: «Голос» → «Настроить автоматически»",
                        android.widget.Toast.LENGTH_LONG).show();
            } else if (!Settings.canDrawOverlays(activity)) {
                // Opens the system overlay-permission screen for this package, and the second
                // argument gives manual directions in Russian.
                activity.startActivitySafely(new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())),
                        "Откройте вручную: Настройки → Приложения → BYD_MV Voice Offline → Поверх других окон");
            } else {
                // всё готово — включаем перевод и запускаем сервис
                Downloader.setEnabled(activity, true);
                // The flag is stored before the service starts, and the switch then shows it as
                // on.
                activity.startService(new Intent(activity, TranslationOverlayService.class));
                SwitchCompat sw = activity.findViewById(R.id.translationSwitch);
                if (sw != null) sw.setChecked(true);
            }
        } else if (action == 2) {
            activity.startActivity(new Intent(activity, BatteryActivity.class));
        } else {
            activity.finish();
        }
    }


}
