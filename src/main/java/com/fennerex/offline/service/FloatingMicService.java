/*
 * Runs a foreground service that shows a draggable floating microphone overlay and sets up voice
 * recognition, command dispatch and several monitors around it. onCreate first logs how the
 * previous run ended, using a heartbeat file. It then starts foreground and builds a dispatcher
 * and a recognizer that share one VoiceCommandLoader. After that it adds the overlay and schedules
 * main-thread tasks plus a periodic WorkManager check. A "voice_wanted" file in the external files
 * dir marks that voice control should be running: it is created on a successful start and deleted
 * on failure or license stop, and ReviveReceiver reads it. onDestroy tears down what onCreate set
 * up, and the static instance and isRunning fields expose the service's state.
 */
package com.fennerex.offline.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.snap.SnapUploader;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccessibilityGuard;
import unnamed.Anchor;
import unnamed.AdbPermissions;
import unnamed.AutomationEngine;
import unnamed.ClickListener;
import unnamed.ForegroundCompat;
import unnamed.ForegroundCompat34;
import unnamed.ListHelpers;
import unnamed.Checks;
import unnamed.CommandDispatcher;
import unnamed.ResultListener;
import unnamed.VoiceCommandLoader;
import unnamed.ScreenStateMonitor;
import unnamed.ServiceTask;
import unnamed.GuardTask;
import unnamed.ContextTask;
import unnamed.TextCharsets;
import unnamed.LicenseManager;
import unnamed.Downloader;
import unnamed.SnapUploadHelper;
import unnamed.VoiceWakeController;
import unnamed.NavPreferences;
import unnamed.OverlayWindowManager;
import unnamed.MediaSessionMonitor;
import unnamed.StringUtils;
import unnamed.UserConfig;
import unnamed.DispatchRunnable4;
import unnamed.TouchState;
import unnamed.IntHolder;
import unnamed.WarningWatcher;
import unnamed.NavEngine;
import unnamed.DispatchTask2;
import unnamed.OverlayTask2;
import unnamed.NumberParsing;
import unnamed.FileUtils;
import unnamed.LoaderCallback;
import unnamed.MicTouchListener;
import unnamed.Callback2;
import unnamed.WidgetController;
import unnamed.LifecycleLog;

public final class FloatingMicService extends Service {
    /**
     * Set true in onCreate only after the mic view is added and the model unpacked, and false in
     * onDestroy; volatile so receivers on other threads read the current value.
     */
    public static volatile boolean isRunning = false;

    /**
     * Cleared in onDestroy only if it still points to this object, so an older instance being
     * destroyed never clears a newer one.
     */
    public static volatile FloatingMicService instance = null;
    public VoiceWakeController recognizer;
    public CommandDispatcher commandExecutor;
    public WindowManager windowManager;
    public View micView;
    public WindowManager.LayoutParams layoutParams;

    public AccessibilityGuard watchdog;
    public ScreenStateMonitor stateReceiver;
    /**
     * Main-looper handler that runs the three ServiceTask fields; they are posted in onCreate and
     * removed both in onDestroy and in stopWithLicenseNotice.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The int passed to each ServiceTask tells the three tasks apart; heartbeat and check are
     * first posted 60 s after start, the initial check after 5 s.
     */
    public final ServiceTask
            heartbeatTask = new ServiceTask(this, 2);
    public final ServiceTask
            checkTask = new ServiceTask(this, 0);

    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    public final ServiceTask
            initialCheckTask = new ServiceTask(this, 1);

    /**
     * Inflates the mic layout into a non-focusable overlay window, so key input keeps going to the
     * app underneath. The same params object is handed to MicTouchListener, which moves the window
     * by changing it.
     */
    public final void addMicView() {
        Object systemService = getSystemService("window");
        this.windowManager = (WindowManager) systemService;
        View inflatedMic = LayoutInflater.from(this).inflate(R.layout.floating_mic, null);
        this.micView = inflatedMic;
        WindowManager.LayoutParams widgetParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // TOP|START makes x and y offsets from the top-left corner, so the button starts at the
        // left edge, 200 px down.
        widgetParams.gravity = Gravity.TOP | Gravity.START;
        widgetParams.x = 0;
        widgetParams.y = 200;
        this.layoutParams = widgetParams;
        // These holders are created fresh on each call and are mutated by MicTouchListener across
        // touch events to track the drag start.
        IntHolder initialX = new IntHolder();
        IntHolder initialY = new IntHolder();
        TouchState handle = new TouchState();
        TouchState inited = new TouchState();
        View view = this.micView;
        if (view == null) {
            Checks.throwUninitialized("micView");
            throw null;
        }
        view.setOnTouchListener(new MicTouchListener(initialX, widgetParams, initialY, handle, inited, this));
        View view2 = this.micView;
        if (view2 == null) {
            Checks.throwUninitialized("micView");
            throw null;
        }
        view2.setOnClickListener(new ClickListener(11, this));
        // addView failures are only shown as a long toast; the service keeps running without a
        // visible button.
        try {
            ViewManager manager = this.windowManager;
            if (manager != null) {
                View view3 = this.micView;
                if (view3 != null) {
                    manager.addView(view3, widgetParams);
                    return;
                } else {
                    Checks.throwUninitialized("micView");
                    throw null;
                }
            }
            Checks.throwUninitialized("windowManager");
            throw null;
        } catch (Exception e) {
            Toast.makeText(this, "Не удалось показать кнопку микрофона: " + e.getMessage(), 1).show();
        }
    }

    /**
     * Creates the low-importance "voice_control" channel on every call, which is harmless when the
     * channel already exists. The text depends on voiceRunning, and onCreate passes true. Tapping
     * the notification opens MainActivity through an immutable PendingIntent.
     */
    public final Notification buildNotification(boolean voiceRunning) {
        NotificationChannel notificationChannel = new NotificationChannel("voice_control", "Голосовое управление", 2);
        Object systemService = getSystemService("notification");
        ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(this, "voice_control").setContentTitle("BYD_MV Voice Offline").setContentText(voiceRunning ? "Голосовое управление активно" : "Голосовое управление активно, но специальные возможности выключены - часть команд не работает").setSmallIcon(android.R.drawable.ic_btn_speak_now);
        Notification build = builder.setContentIntent(contentIntent).build();
        return build;
    }

    /**
     * Reads the license status once and uses it for the log, the notification and the toast. It
     * repeats the first teardown steps of onDestroy and stops the translation overlay. It also
     * deletes voice_wanted so ReviveReceiver will not restart the service, then calls stopSelf,
     * which leads to onDestroy.
     */
    public final void stopWithLicenseNotice() {
        String status = LicenseManager.getLicenseStatus(this);
        LifecycleLog.appendLog(this, "FloatingMicService: лицензия не действует - останавливаемся (" + status + ")");
        this.handler.removeCallbacks(this.heartbeatTask);
        this.handler.removeCallbacks(this.checkTask);
        this.handler.removeCallbacks(this.initialCheckTask);
        NavEngine.output.stopOutput();
        Handler handler = WidgetController.mainHandler;
        WidgetController.mainHandler.post(new OverlayTask2(1));
        WarningWatcher.INSTANCE.stop();
        try {
            // If external storage is unavailable, baseDir is null and nothing is deleted; any
            // error here is ignored so the stop continues.
            File baseDir = getExternalFilesDir((String) null);
            File wanted = baseDir != null ? new File(baseDir, "voice_wanted") : null;
            if (wanted != null) {
                wanted.delete();
            }
        } catch (Throwable ignored) {
        }
        try {
            stopService(new Intent(this, TranslationOverlayService.class));
        } catch (Exception e) {
        }
        try {
            Object systemService = getSystemService("notification");
            NotificationManager manager = (NotificationManager) systemService;
            manager.createNotificationChannel(new NotificationChannel("license", "Лицензия", 3));
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(this, "license").setContentTitle("BYD_MV Voice Offline: голос остановлен").setContentText(status).setStyle(new Notification.BigTextStyle().bigText(status)).setSmallIcon(android.R.drawable.ic_dialog_info);
            // Posted under id 3 on its own "license" channel, separate from foreground id 1, so
            // the notice is a different notification from the one tied to the service.
            manager.notify(3, builder.setContentIntent(contentIntent).setAutoCancel(true).build());
        } catch (Exception e) {
        }
        Toast.makeText(this, status, 1).show();
        stopSelf();
    }

    /**
     * Returns null until addMicView has set both params and view. Otherwise it returns the window
     * offset plus the view's size, e.g. (0, 200, w, h) at start; width and height are 0 before the
     * first layout.
     */
    public final Anchor getMicBounds() {
        WindowManager.LayoutParams params = this.layoutParams;
        if (params != null) {
            View view = this.micView;
            if (view != null) {
                int x = params.x;
                int y = params.y;
                int w = view.getWidth();
                View view2 = this.micView;
                if (view2 != null) {
                    return new Anchor(x, y, w, view2.getHeight());
                }
                Checks.throwUninitialized("micView");
                throw null;
            }
        }
        return null;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        LifecycleLog.appendLog(this, "FloatingMicService.onCreate (sdk=" + Build.VERSION.SDK_INT + ")");
        // Stays null through the heartbeat read; the failure path later reuses it for the
        // voice_wanted file.
        File heartbeatFile = null;
        try {
            File dir = getExternalFilesDir((String) null);
            if (dir != null) {
                File hb = new File(dir, "heartbeat");
                if (!hb.exists()) {
                    LifecycleLog.appendLog(this, "start: первый запуск (heartbeat-файла нет)");
                } else {
                    // heartbeat file: "<wall clock ms> <elapsed realtime ms> <pid>"
                    List parts = StringUtils.split(StringUtils.trim(FileUtils.readText(hb, TextCharsets.DEFAULT)).toString(), new char[]{' '}, 6);
                    String timeStr = (String) ListHelpers.getOrNull(parts, 0);
                    Long timeMs =  timeStr != null ? NumberParsing.parseLong(timeStr) : null;
                    String bootStr = (String) ListHelpers.getOrNull(parts, 1);
                    Long bootMs =  bootStr != null ? NumberParsing.parseLong(bootStr) : null;
                    String pidStr = (String) ListHelpers.getOrNull(parts, 2);
                    Integer prevPid =  pidStr != null ? NumberParsing.parseInt(pidStr) : null;
                    if (timeMs == null || bootMs == null) {
                        LifecycleLog.appendLog(this, "start: heartbeat-файл не разобрать");
                    } else {
                        // Staleness is in seconds: a heartbeat written 90,000 ms ago logs 90.
                        // elapsedRealtime counts from boot, so if it is now 120,000 and the stored
                        // value was 5,000,000, a reboot happened since the last write.
                        long staleness = (System.currentTimeMillis() - timeMs.longValue()) / 1000;
                        boolean isRebootLastTime = SystemClock.elapsedRealtime() < bootMs.longValue();
                        boolean isSameProcessLastTime = prevPid != null && prevPid.intValue() == android.os.Process.myPid();
                        LifecycleLog.appendLog(this, "start: последний heartbeat " + staleness + "s назад, перезагрузка устройства=" + (isRebootLastTime ? "да" : "нет") + ", тот же процесс=" + (isSameProcessLastTime ? "да" : "нет (pid " + prevPid + ")"));
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        Exception failure;
        // Any exception during setup, or while starting the translation service, breaks out of
        // this block to the failure handling after it; every successful path returns inside.
        failed: {
            boolean canDrawOverlays;
            try {
                Notification notification = buildNotification(true);
                // Foreground is started before any other step, so the service is in foreground
                // even when the steps after it stop it; ReviveReceiver starts it with
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= 34) {
                    ForegroundCompat34.startForegroundCompat(this, 1, notification, 128);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    ForegroundCompat.startForegroundCompat(this, 1, notification, 128);
                } else {
                    startForeground(1, notification);
                }
                // When isLicensed returns true, the service stops here and none of the later setup
                // runs.
                if (LicenseManager.isLicensed(this)) {
                    stopWithLicenseNotice();
                    return;
                }
                // One loader is shared by the automation engine, recognizer, macro resolver,
                // command source and command hook, so all of them read the same commands.
                VoiceCommandLoader loader = new VoiceCommandLoader(this);
                this.commandExecutor = new CommandDispatcher(this);
                this.commandExecutor.listener = new AutomationEngine(this, new LoaderCallback(loader, 0), new ResultListener(this, 1));
                this.recognizer = new VoiceWakeController(this, loader, new ResultListener(this, 2), new ResultListener(this, 3), new ResultListener(this, 4), new Callback2(this, 1), new ResultListener(this, 5));
                MediaSessionMonitor.INSTANCE.start(this);
                CommandDispatcher commandDispatcher2 = this.commandExecutor;
                if (commandDispatcher2 == null) {
                    Checks.throwUninitialized("commandExecutor");
                    throw null;
                }
                commandDispatcher2.macroResolver = new LoaderCallback(loader, 1);
                CommandDispatcher commandDispatcher3 = this.commandExecutor;
                if (commandDispatcher3 == null) {
                    Checks.throwUninitialized("commandExecutor");
                    throw null;
                }
                commandDispatcher3.commandSource = new DispatchTask2(4, loader);
                // Static hook; onDestroy sets it back to null.
                Checks.commandHook = new GuardTask(loader, 12, this);
                // Failures in addMicView are only toasted, so startup goes on to unpack the model
                // even without a visible button.
                addMicView();
                VoiceWakeController voiceWakeController = this.recognizer;
                if (voiceWakeController == null) {
                    Checks.throwUninitialized("recognizer");
                    throw null;
                }
                voiceWakeController.unpackModel();
                isRunning = true;
                // The screen monitor is made only when AdbPermissions grants it; otherwise
                // stateReceiver stays null and onDestroy skips it.
                if (AdbPermissions.isGranted()) {
                    ScreenStateMonitor monitor = new ScreenStateMonitor(this, new Callback2(this, 0));
                    monitor.startMonitoring();
                    this.stateReceiver = monitor;
                }
                try {
                    File dir2 = getExternalFilesDir((String) null);
                    File wanted = dir2 != null ? new File(dir2, "voice_wanted") : null;
                    // The marker is written only when absent; errors are ignored so a storage
                    // problem does not fail startup.
                    if (wanted != null && !wanted.exists()) {
                        FileUtils.writeText(wanted, "1");
                    }
                } catch (Throwable ignored) {
                }
                this.watchdog = new AccessibilityGuard(this, new ResultListener(this, 0));
                AccessibilityGuard guard = this.watchdog;
                if (guard != null) {
                    guard.start();
                }
                // 15 minutes is WorkManager's minimum periodic interval; KEEP leaves an already
                // queued schedule unchanged, so each service start does not reset it.
                PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(EnsureVoiceServiceWorker.class, 15, TimeUnit.MINUTES).build();
                WorkManager.getInstance(this).enqueueUniquePeriodicWork("ensure_voice_service", ExistingPeriodicWorkPolicy.KEEP, req);
                ScheduledExecutorService scheduler = SnapUploader.scheduler;
                // Queued snap uploads are sent only when the queue is non-empty and the "send"
                // preference is true, which is its default; the counter is reset before the job
                // goes onto the shared scheduler.
                if (!SnapUploadHelper.listQueue(this).isEmpty() && getApplicationContext().getSharedPreferences("snap_archive", 0).getBoolean("send", true)) {
                    Context appCtx = getApplicationContext();
                    SnapUploader.pendingCount = 0;
                    SnapUploader.scheduler.execute(new DispatchRunnable4(appCtx, 1, "запуск голоса"));
                }
                this.handler.postDelayed(this.heartbeatTask, 60000);
                this.handler.postDelayed(this.checkTask, 60000);
                this.handler.postDelayed(this.initialCheckTask, 5000);
                if (NavPreferences.isNavEnabled(this)) {
                    NavEngine.output.startOutput(this);
                }
                CommandDispatcher commandDispatcher4 = this.commandExecutor;
                if (commandDispatcher4 == null) {
                    Checks.throwUninitialized("commandExecutor");
                    throw null;
                }
                // The dispatcher's warning callback is published as vehicleData (cleared in
                // onDestroy). The widget is posted only when it is enabled and overlay drawing is
                // allowed.
                Handler widgetHandler = WidgetController.mainHandler;
                WidgetController.vehicleData = commandDispatcher4.warningCallback;
                if (WidgetController.isWidgetEnabled(commandDispatcher4.service)) {
                    commandDispatcher4.connectVehicle();
                    Context applicationContext = commandDispatcher4.service.getApplicationContext();
                    if (WidgetController.isWidgetEnabled(applicationContext) && Settings.canDrawOverlays(applicationContext)) {
                        WidgetController.mainHandler.post(new ContextTask(applicationContext, 2));
                    }
                }
                CommandDispatcher commandDispatcher5 = this.commandExecutor;
                if (commandDispatcher5 == null) {
                    Checks.throwUninitialized("commandExecutor");
                    throw null;
                }
                commandDispatcher5.restoreWarningWatch();
                TranslationOverlayService overlay = TranslationOverlayService.instance;
                // Stops here when screen translation was not wanted or a download is running;
                // canDrawOverlays is read inside this try, so an error there still counts as a
                // startup failure.
                if (!getSharedPreferences("translation", 0).getBoolean("wanted", false) || Downloader.isDownloading()) {
                    return;
                }
                canDrawOverlays = Settings.canDrawOverlays(this);
            } catch (Exception e) {
                failure = e;
                break failed;
            }
            // errors while checking whether to bring back screen translation are ignored
            try {
                if (!canDrawOverlays || NavEngine.INSTANCE_E.licenseProblem(this) != null) {
                    return;
                }
                UserConfig license = LicenseManager.getLicense(this);
                if (license == null) {
                    return;
                }
                if (LicenseManager.checkLicenseState(this, license) != 1) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // Unlike the checks above, an exception from startService falls through to the failure
            // path and stops the whole service.
            try {
                startService(new Intent(this, TranslationOverlayService.class));
                LifecycleLog.appendLog(this, "FloatingMicService: перевод экранов включён снова (был включён владельцем)");
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        // Deleting voice_wanted here keeps ReviveReceiver from repeatedly restarting a service
        // that fails to start.
        LifecycleLog.appendLog(this, "FloatingMicService.onCreate FAILED: " + failure.getClass().getSimpleName() + ": " + failure.getMessage());
        try {
            File dir3 = getExternalFilesDir((String) null);
            if (dir3 != null) {
                heartbeatFile = new File(dir3, "voice_wanted");
            }
            if (heartbeatFile != null) {
                heartbeatFile.delete();
            }
        } catch (Throwable ignored) {
        }
        Toast.makeText(this, "Не удалось запустить голосовое управление: " + failure.getMessage(), 1).show();
        stopSelf();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Compares identity so that only the current instance clears the static reference.
        if (instance == this) {
            instance = null;
        }
        isRunning = false;
        Checks.commandHook = null;
        // Synchronizes on the monitor object to serialize with any code that locks it. Listener
        // removal and receiver unregistering swallow their errors. The flag is reset so the
        // receiver is never unregistered twice.
        synchronized (MediaSessionMonitor.INSTANCE) {
            try {
                MediaSessionManager mgr = MediaSessionMonitor.sessionManager;
                if (mgr != null) {
                    mgr.removeOnActiveSessionsChangedListener(MediaSessionMonitor.sessionsListener);
                }
            } catch (Throwable ignored) {
            }
            MediaSessionMonitor.sessionManager = null;
            if (MediaSessionMonitor.receiverRegistered) {
                try {
                    Context ctx = MediaSessionMonitor.appContext;
                    if (ctx != null) {
                        ctx.unregisterReceiver(MediaSessionMonitor.trackEventReceiver);
                    }
                } catch (Throwable ignored) {
                }
            }
            MediaSessionMonitor.receiverRegistered = false;
            MediaSessionMonitor.mainHandler.post(new OverlayTask2(7));
        }
        LifecycleLog.appendLog(this, "FloatingMicService.onDestroy");
        this.handler.removeCallbacks(this.heartbeatTask);
        this.handler.removeCallbacks(this.checkTask);
        this.handler.removeCallbacks(this.initialCheckTask);
        NavEngine.output.stopOutput();
        Handler handler = WidgetController.mainHandler;
        WidgetController.mainHandler.post(new OverlayTask2(1));
        WarningWatcher.INSTANCE.stop();
        // The guard is stopped by clearing its flag and interrupting its thread, which wakes the
        // thread from a sleep or wait so it can see the flag.
        AccessibilityGuard guard = this.watchdog;
        if (guard != null) {
            guard.running = false;
            Thread thread = guard.guardThread;
            if (thread != null) {
                thread.interrupt();
            }
        }
        // Pending timeout callbacks are dropped and the screen receiver is unregistered at most
        // once, guarded by receiverRegistered.
        ScreenStateMonitor monitor = this.stateReceiver;
        if (monitor != null) {
            monitor.suppressed = true;
            monitor.handler.removeCallbacks(monitor.timeoutTask);
            if (monitor.receiverRegistered) {
                try {
                    monitor.service.unregisterReceiver(monitor.screenReceiver);
                } catch (Exception e) {
                }
                monitor.receiverRegistered = false;
            }
        }
        this.stateReceiver = null;
        VoiceWakeController voiceWakeController = this.recognizer;
        if (voiceWakeController != null) {
            voiceWakeController.stopListening();
        }
        View view = this.micView;
        if (view != null) {
            ViewManager manager = this.windowManager;
            if (manager != null) {
                try {
                    // removeView throws IllegalArgumentException when the view was never attached,
                    // for example when addView failed earlier; that case is ignored.
                    manager.removeView(view);
                } catch (IllegalArgumentException e) {
                }
            } else {
                Checks.throwUninitialized("windowManager");
                throw null;
            }
        }
        OverlayWindowManager.mainHandler.post(new OverlayTask2(5));
        CommandDispatcher commandDispatcher = this.commandExecutor;
        if (commandDispatcher != null) {
            Handler widgetHandler = WidgetController.mainHandler;
            WidgetController.vehicleData = null;
            ((ExecutorService) commandDispatcher.worker.executor).shutdownNow();
            commandDispatcher.player.release();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // 1 is START_STICKY: if the system kills the service it recreates it, and onCreate does
        // the whole setup, so nothing else is done here.
        return 1;
    }
}
