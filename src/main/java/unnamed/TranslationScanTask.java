/*
 * Repeating checks for the translation overlay service, posted to its main handler. Kind 0 runs
 * every 30 s: it stops the service when the licence check fails, replaces the worker thread when a
 * screen read hangs, and logs a status line when that line changes. Any other kind asks for an
 * overlay update every 300 ms. Both stop rescheduling once the service's running flag is false.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.fennerex.offline.service.TranslationOverlayService;

public final class TranslationScanTask implements Runnable {
    public final int kind;
    public final TranslationOverlayService service;

    public TranslationScanTask(TranslationOverlayService translationOverlayService, int i) {
        this.kind = i;
        this.service = translationOverlayService;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.service.running) {
                    TranslationOverlayService service = this.service;
                    // any failed or throwing licence check falls through to the shutdown below
                    licenseCheck:
                    {
                        try {
                            // Each failing test leaves the labelled block, which skips the rest of
                            // the check and the reposting at its end.
                            if (NavEngine.INSTANCE_E.licenseProblem(service) != null) {
                                break licenseCheck;
                            }
                            UserConfig license = LicenseManager.getLicense(service);
                            if (license == null) {
                                break licenseCheck;
                            }
                            // Only a state of exactly 1 lets the check pass.
                            if (LicenseManager.checkLicenseState(service, license) != 1) {
                                break licenseCheck;
                            }
                        } catch (Exception e) {
                            break licenseCheck;
                        }
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long drawMs = this.service.lastDrawMs;
                        long reqMs = this.service.lastRequestTime;
                        // Needs a draw time newer than the last request; example: drawMs 100000,
                        // reqMs 90000 and now 116000 give 16000 ms, so the thread is replaced and
                        // the log shows 16 s.
                        if (drawMs > 0 && drawMs > reqMs && uptimeMillis - drawMs >= 15000) {
                            Object drawLog = DebugLog.INSTANCE;
                            DebugLog.appendLog(this.service, "Перевод: чтение экрана не закончилось за " + ((uptimeMillis - this.service.lastDrawMs) / 1000) + " с - новый поток чтения");
                            HandlerThread oldThread = this.service.workerThread;
                            if (oldThread != null) {
                                // quitSafely lets the old looper finish the messages already due,
                                // then stop.
                                oldThread.quitSafely();
                            }
                            // a screen read hangs for 15 s or more: replace the worker thread
                            HandlerThread thread = new HandlerThread("translation-scan");
                            thread.start();
                            this.service.workerThread = thread;
                            // getLooper comes after start because the looper exists only once the
                            // thread runs; the new handler sends later work to the new thread.
                            Looper looper = this.service.workerThread.getLooper();
                            this.service.workerHandler = new Handler(looper);
                            // With lastDrawMs at 0 the same hang cannot trigger again until a new
                            // draw time is recorded.
                            this.service.lastDrawMs = 0L;
                            this.service.initialized.set(false);
                            this.service.scheduleUpdate();
                        }
                        boolean enabled = this.service.enabled;
                        int currentScreen = this.service.currentScreen;
                        boolean hidden = this.service.overlayHidden;
                        long idle = uptimeMillis - this.service.lastRequestTime;
                        String accessibility = enabled ? "подключена" : "НЕ подключена";
                        String captions = currentScreen > 0 ? "есть" : "нет";
                        String layer = hidden ? "спрятан" : "виден";
                        // Example: idle 4000 ms reports reading as ongoing, while idle 12345 ms
                        // passes 12 to Format.surround with the two text pieces.
                        String reading = idle < 5000 ? "идёт" : Format.surround(idle / 1000, "не было ", " с");
                        String str = Strings.startBuilder("Перевод: состояние - доступность ", accessibility, ", подписей ", captions, ", слой ")
                                .append(layer)
                                .append(", чтение ")
                                .append(reading)
                                .toString();
                        // Logging only on change keeps a steady state from writing the same line
                        // every 30 s.
                        if (!str.equals(this.service.lastText)) {
                            this.service.lastText = str;
                            DebugLog.appendLog(this.service, str);
                        }
                        // Only the passing path reposts, so a failed licence check ends the loop
                        // after stopSelf.
                        this.service.mainHandler.postDelayed(this, 30000);
                        return;
                    }
                    Object debugLog = DebugLog.INSTANCE;
                    DebugLog.appendLog(this.service, "Перевод: выключен - лицензия больше не действует");
                    this.service.currentPackage = "лицензия не действует";
                    this.service.stopSelf();
                }
                break;
            default:
                if (this.service.running) {
                    this.service.scheduleUpdate();
                    // Reposts itself while running, so one post keeps updates coming every 300 ms.
                    this.service.mainHandler.postDelayed(this, 300);
                    break;
                }
                break;
        }
    }
}
