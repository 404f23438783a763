/*
 * Runs one deferred action, chosen by an integer kind, casting the stored target and argument to
 * the types that kind expects. The kinds deliver a loaded typeface, schedule a snap upload, pass
 * an unpacked model or unpack error to a callback, run one serial-executor task, write a UI dump
 * for a broadcast, refresh or run the update flow, or forward a voice command. Any other kind
 * parses a navigation notification into the shared state cache. Whoever creates the runnable must
 * pair each kind with matching object types, or run fails with ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Typeface;
import android.service.notification.StatusBarNotification;


import com.fennerex.offline.nav.YandexNaviListener;
import com.fennerex.offline.service.UiDumpReceiver;
import com.fennerex.offline.service.VoiceAccessibilityService;
import com.fennerex.offline.snap.SnapUploader;
import com.fennerex.offline.update.UpdateActivity;


import java.io.File;
import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

import org.vosk.Model;
import org.vosk.android.StorageService;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the branch in run; any value without its own case, negatives included, falls to the
     * navigation-notification default.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind, for example a Context for kind 1
     * or an UpdateActivity for kinds 8 and 9.
     */
    public final Object target;
    /**
     * Data handed to the target; its type also depends on kind.
     */
    public final Object argument;

    public DispatchRunnable4(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A single switch on kind; every branch returns or throws, so no case falls through into the
     * next.
     */
    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((TypefaceCallback) target).onTypefaceLoaded((Typeface) argument);
                return;
            case 1:
                Context context = (Context) target;
                String str = (String) argument;
                ScheduledExecutorService scheduledExecutorService = SnapUploader.scheduler;
                // getClass() serves as a null check: a null context throws NullPointerException
                // here, before any upload is scheduled.
                context.getClass();
                SnapUploadHelper.scheduleUpload(context, str);
                return;
            // Kinds 2 and 3 deliver the unpacked model or the unpack error to its callback.
            case 2:
                ((StorageService.Callback<Model>) target).onComplete((Model) argument);
                return;
            case 3:
                ((StorageService.Callback<IOException>) target).onComplete((IOException) argument);
                return;
            // Kinds 4, 5, 11 and 12 were private lambdas of dadb and WorkManager; those libraries
            // run them themselves, so nothing here creates them.
            case 6:
                Runnable runnable = (Runnable) target;
                SerialExecutor serialExecutor = (SerialExecutor) argument;
                // The finally step calls scheduleNext even when the task throws, so one failing
                // task does not stall the serial queue.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 7:
                Context context2 = (Context) target;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) argument;
                int i = UiDumpReceiver.MODE;
                try {
                    VoiceAccessibilityService voiceAccessibilityService = VoiceAccessibilityService.instance;
                    // When no accessibility service instance is connected, a fixed message is
                    // written in place of the dump.
                    String buildDebugDump = voiceAccessibilityService != null ? voiceAccessibilityService.buildDebugDump() : "служба доступности не подключена";
                    File externalFilesDir = context2.getExternalFilesDir((String) null);
                    // getExternalFilesDir can return null when shared storage is unavailable;
                    // nothing is written in that case.
                    if (externalFilesDir != null) {
                        FileUtils.writeText(new File(externalFilesDir, "ui_dump.txt"), buildDebugDump);
                    }
                    // The cache is cleared only after a dump attempt that did not throw.
                    ConcurrentCache.cache.clear();
                } catch (Throwable th) {
                    // On failure the error text is written to the same file; if even that throws,
                    // the pending result is finished before rethrowing so the broadcast is not
                    // left open.
                    try {
                        File externalFilesDir2 = context2.getExternalFilesDir((String) null);
                        if (externalFilesDir2 != null) {
                            FileUtils.writeText(new File(externalFilesDir2, "ui_dump.txt"), "ошибка: ".concat(String.valueOf(th)));
                        }
                    } catch (Throwable th2) {
                        pendingResult.finish();
                        throw th2;
                    }
                }
                // Finishing the PendingResult tells the system the asynchronous broadcast is done;
                // this runs after success and after a handled error.
                pendingResult.finish();
                return;
            case 8:
                UpdateActivity updateActivity = (UpdateActivity) target;
                String str2 = (String) argument;
                // Updates arriving after the activity is no longer alive are dropped instead of
                // redrawing a dead screen.
                if (updateActivity.alive) {
                    updateActivity.statusNote = str2;
                    updateActivity.populateContent();
                    return;
                }
                return;
            case 9:
                UpdateActivity updateActivity2 = (UpdateActivity) target;
                UpdateManifest updateManifest = (UpdateManifest) argument;
                // Order matters: the license is fetched first, then the update is downloaded and
                // checked, then a shell to the vehicle is obtained, then the speed gate is
                // checked, and only then is the install started.
                try {
                    updateActivity2.postMessage("Проверяю лицензию…");
                    Context applicationContext = updateActivity2.getApplicationContext();
                    applicationContext.getClass();
                    byte[] fetchLicenseBytes = UpdateHelper.fetchLicenseBytes(applicationContext, updateManifest);
                    PatternHolder patternHolder = UpdateUtils.apkNamePattern;
                    updateActivity2.postMessage("Загрузка: 0 из ".concat(UpdateUtils.formatMegabytes(updateManifest.sizeBytes)));
                    Context applicationContext2 = updateActivity2.getApplicationContext();
                    applicationContext2.getClass();
                    File downloadUpdate = UpdateHelper.downloadUpdate(applicationContext2, updateManifest, new UpdateActionSupplier(updateActivity2, 1), new EnumPickerListener(updateActivity2, 15, updateManifest));
                    updateActivity2.postMessage("Файл проверен. Связь с машиной…");
                    Invokable rootShell = WordTableLoader.getRootShell((ShizukuVehicleClient) updateActivity2.serviceHolder.resolve(), updateActivity2);
                    // Without a shell the install cannot start; the UpdateException message is
                    // shown to the user, and the downloaded file stays for a retry.
                    if (rootShell == null) {
                        throw new UpdateException("Нет связи с машиной - установку запустить нечем. Нажмите «Настроить автоматически» на вкладке «Голос» и повторите: файл уже скачан.");
                    }
                    // A non-null speed message means installing is not allowed now; it becomes the
                    // user-facing error.
                    String speedMessage = updateActivity2.getSpeedMessage();
                    if (speedMessage != null) {
                        throw new UpdateException(speedMessage);
                    }
                    Context applicationContext3 = updateActivity2.getApplicationContext();
                    applicationContext3.getClass();
                    UpdateHelper.installUpdate(applicationContext3, updateManifest, downloadUpdate, fetchLicenseBytes, rootShell);
                    updateActivity2.postMessage("Установка запущена. Приложение сейчас закроется и откроется уже новой версии.");
                    // UpdateResultTask runs on the main handler 60000 ms, that is 60 seconds,
                    // after the install starts.
                    updateActivity2.mainHandler.postDelayed(new UpdateResultTask(updateActivity2, rootShell, 0), 60000);
                    return;
                } catch (UpdateException e) {
                    // An UpdateException with no message falls back to a generic failure text.
                    String message = e.getMessage();
                    if (message == null) {
                        message = "Обновление не удалось";
                    }
                    updateActivity2.postMessage(message);
                    return;
                } catch (Exception e2) {
                    // Other exceptions show only the exception's simple class name, not its
                    // message.
                    Exception exc = e2;
                    updateActivity2.postMessage("Обновление не удалось: ".concat(exc.getClass().getSimpleName()));
                    return;
                } finally {
                    // Runs on every exit path, so a later update check can start again even after
                    // a failure.
                    updateActivity2.checkInProgress = false;
                }
            case 10:
                VoiceWakeController voiceWakeController = (VoiceWakeController) target;
                CommandEntry commandEntry = (CommandEntry) argument;
                // Hands the recognised command entry to the controller's command callback.
                voiceWakeController.commandCallback.invoke(commandEntry);
                return;
            default:
                YandexNaviListener yandexNaviListener = (YandexNaviListener) target;
                StatusBarNotification statusBarNotification = (StatusBarNotification) argument;
                boolean active = YandexNaviListener.connected;
                Object createPackageContext;
                try {
                    createPackageContext = yandexNaviListener.createPackageContext(statusBarNotification.getPackageName(), 0);
                } catch (Throwable th) {
                    // Failing to create the package context is not fatal: it is wrapped in
                    // Failure, and parsing then proceeds with a null context.
                    createPackageContext = new Failure(th);
                }
                try {
                    Context context3 = (Context) (createPackageContext instanceof Failure ? null : createPackageContext);
                    PatternHolder patternHolder2 = NaviNotificationParser.pattern;
                    Notification notification = statusBarNotification.getNotification();
                    // getClass() acts as a null check on the notification; a null one throws and
                    // is swallowed by the surrounding catch.
                    notification.getClass();
                    NaviNotificationInfo info = NaviNotificationParser.parse(notification, context3);
                    int i3 = info.maneuver;
                    // The state cache is updated only when there is a maneuver code or a value;
                    // for example maneuver 0 with a null value leaves it untouched. A null text is
                    // stored as an empty string.
                    if (i3 != 0 || info.value != null) {
                        StateCache stateCache = StateCache.INSTANCE;
                        String text = info.text;
                        StateCache.update(Integer.valueOf(i3), info.value, info.unit, info.secondaryValue, info.tertiaryValue, text == null ? "" : text, 0L, null, null, null, null, 1984);
                    }
                } catch (Throwable ignored) {
                    // Failures while reading the notification are ignored.
                }
                return;
        }
    }
}
