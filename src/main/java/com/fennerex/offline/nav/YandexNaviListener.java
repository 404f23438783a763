/*
 * Listens for system notifications and reacts only to packages in NaviPackages. A posted
 * notification is passed to a DispatchRunnable4 on a dedicated background HandlerThread, but only
 * while the navigation overlay preference is on. A removal schedules an ExpiryCheckTask, carrying
 * the removal time, on the same thread three seconds later. The thread and handler are created in
 * onCreate, so the callbacks depend on it having run.
 */
package com.fennerex.offline.nav;

import android.os.Handler;
import android.os.HandlerThread;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import unnamed.DispatchRunnable4;
import unnamed.ExpiryCheckTask;
import unnamed.Logger;
import unnamed.NaviPackages;
import unnamed.NavPreferences;

/**
 * Слушатель уведомлений навигатора: новые уведомления обрабатываются на отдельном
 * потоке, а после удаления уведомления через 3 с запускается отложенная проверка.
 */
public final class YandexNaviListener extends NotificationListenerService {
    /** Delay before the check that runs after a navigator notification was removed. */
    private static final long NAVI_REMOVED_CHECK_DELAY_MS = 3_000L;

    public HandlerThread worker;
    public Handler handler;
    /**
     * Volatile so that a read on any thread sees the latest connect or disconnect.
     */
    public static volatile boolean connected = false;

    @Override public void onCreate() {
        super.onCreate();
        worker = new HandlerThread("navi-notif");
        worker.start();
        handler = new Handler(worker.getLooper());
    }

    @Override public void onDestroy() {
        // quitSafely still runs messages that are already due but drops delayed ones, such as an
        // ExpiryCheckTask posted less than three seconds earlier.
        worker.quitSafely();
        super.onDestroy();
    }

    @Override public void onListenerConnected() {
        connected = true;
        Logger.log(this, "Слушатель уведомлений");
    }

    @Override public void onListenerDisconnected() {
        connected = false;
    }

    @Override public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) return;
        if (!NaviPackages.packages.contains(sbn.getPackageName())) return;
        if (!NavPreferences.isNavigationOverlayEnabled(this)) return;
        handler.post(new DispatchRunnable4(this, 13, sbn));
    }

    @Override public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null) return;
        // Unlike posting, removal is not gated by the overlay preference.
        if (!NaviPackages.packages.contains(sbn.getPackageName())) return;
        // The timestamp is taken at removal, not when the delayed task runs three seconds later.
        long removedAtMs = System.currentTimeMillis();
        handler.postDelayed(
                new ExpiryCheckTask(removedAtMs),
                NAVI_REMOVED_CHECK_DELAY_MS);
    }
}
