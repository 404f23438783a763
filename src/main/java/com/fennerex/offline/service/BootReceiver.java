/*
 * Reacts to device boot and app-update broadcasts by restoring permissions, warning the user after
 * an update, and starting the floating microphone service. When AdbPermissions reports no grant
 * and the adb_restore preference is enabled, a background thread runs a ContextRunnable. After an
 * update without that grant, a notification asks the user to re-enable autostart. The foreground
 * service and its periodic watchdog worker start only when overlay permission is held and
 * LicenseManager.isLicensed returns false.
 */
package com.fennerex.offline.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import unnamed.AdbPermissions;
import unnamed.Checks;
import unnamed.ContextRunnable;
import unnamed.LicenseManager;
import unnamed.LifecycleLog;

public final class BootReceiver extends BroadcastReceiver {
    public static final int zero = 0;

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only BOOT_COMPLETED and MY_PACKAGE_REPLACED get past these checks; any other action
        // returns here before anything is logged.
        if (!Checks.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            if (!Checks.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
                return;
            }
        }

        // Overlay permission is read once and reused both for the log line and for the early
        // return further down.
        boolean hasOverlay = Settings.canDrawOverlays(context);
        LifecycleLog.appendLog(context, "BootReceiver: " + intent.getAction() + ", overlay=" + hasOverlay);

        if (!AdbPermissions.isGranted()) {
            boolean restoreEnabled = context.getApplicationContext().getSharedPreferences("adb_restore", 0).getBoolean("enabled", false);
            if (restoreEnabled) {
                new Thread(new ContextRunnable(this, context, 3)).start();
            }
        }

        if (Checks.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED") && !AdbPermissions.isGranted()) {
            try {
                String CHANNEL_ID = "update_hint";

                // Creating a channel whose ID already exists does not add a duplicate, so
                // repeating this on every update is harmless.
                NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Подсказки после обновления", NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);

                String hint = "После обновления BYD сбрасывает настройки: включите автозапуск и добавьте приложение (и Shizuku) в белый список Turbo Mode, иначе голос не поднимется после выключения машины.";
                Notification notification = new Notification.Builder(context, CHANNEL_ID)
                        .setContentTitle("BYD_MV Voice обновлён")
                        .setContentText(hint)
                        .setStyle(new Notification.BigTextStyle().bigText(hint))
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setAutoCancel(true)
                        .build();

                // With the fixed ID 2, a later update notification replaces this one. Any
                // exception is swallowed, so the service start below still runs.
                manager.notify(2, notification);
            } catch (Exception ignored) {
                // Не удалось отправить уведомление
            }
        }

        if (!hasOverlay) {
            return;
        }

        if (LicenseManager.isLicensed(context)) {
            LifecycleLog.appendLog(context, "BootReceiver: лицензия не действует - сервис не запускаем");
            return;
        }

        Intent serviceIntent = new Intent(context, FloatingMicService.class);
        context.startForegroundService(serviceIntent);
        // 15 minutes is the WorkManager minimum period. KEEP leaves an already enqueued
        // ensure_voice_service job untouched, so repeated boots do not reset its schedule.
        PeriodicWorkRequest request = (new PeriodicWorkRequest.Builder(EnsureVoiceServiceWorker.class, 15L, TimeUnit.MINUTES)).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("ensure_voice_service", ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
