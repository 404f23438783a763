package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;


import com.fennerex.offline.FenneRexApp;
import com.fennerex.offline.battery.CellsActivity;
import com.fennerex.offline.nav.ClusterHostActivity;
import com.fennerex.offline.service.VoiceAccessibilityService;
import com.fennerex.offline.update.UpdateActivity;
import com.fennerex.offline.vehicle.IVehicleTester;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Set;

import rikka.shizuku.Shizuku;

/**
 * One Runnable type whose behaviour depends on kind. The payload's expected type changes with
 * kind, so a mismatched pair fails with a ClassCastException only when run.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                AccessibilityGuard guard = (AccessibilityGuard) this.payload;
                Object obj = LifecycleLog.LOCK;
                LifecycleLog.appendLog(guard.service, "guard: запущен");
                IntHolder failureCount = new IntHolder();
                MutableLong lastCheck = new MutableLong(0);
                GuardState setup = new GuardState();
                GuardState watch = new GuardState();

                boolean flag2 = false;
                try {
                    // The first check waits 2 s. An interrupt leaves flag2 false and ends the
                    // guard without entering the loop, just as a cleared running flag does.
                    Thread.sleep(2000L);   // ждём 2 сек
                    flag2 = guard.running;
                } catch (InterruptedException e) {
                }
                if (!flag2) {
                    break;
                }

                // Each pass writes the heartbeat, retries setup until it is done, runs the
                // watchdog at most once per window, and then checks the accessibility service.
                while (guard.running) {
                    // heartbeat — с временем прямо в файле
                    Object lOCK2 = LifecycleLog.LOCK;
                    Context context = guard.service;
                    try {
                        File ext = context.getExternalFilesDir(null);
                        if (ext != null) {
                            File h = new File(ext, "heartbeat");
                            // The heartbeat line holds wall-clock millis, elapsed-realtime millis
                            // and the pid, separated by spaces. Any failure is swallowed so the
                            // heartbeat can never stop the loop.
                            FileUtils.writeText(h, System.currentTimeMillis() + " "
                                    + SystemClock.elapsedRealtime() + " " + android.os.Process.myPid());
                        }
                    } catch (Throwable ignored) {
                    }
                    // ДЕЙСТВИЕ 1: однократная настройка
                    if (!setup.done) {
                        // Setup is retried on every pass until setup.done is set. After each
                        // attempt the loop waits for the service to bind.
                        guard.runGuarded("setup", new GuardTask(guard, 0, setup));
                        guard.awaitServiceBound();
                    }
                    // ДЕЙСТВИЕ 2: сторож — не чаще раза в 30 минут
                    long now = SystemClock.elapsedRealtime();
                    // A value of 0 means the watchdog has never run, so the first pass runs it at
                    // once. The window is 30*60*1000 = 1,800,000 ms. The timestamp is stored
                    // before the probe runs, so a failing probe waits a full window before it runs
                    // again.
                    if (lastCheck.value == 0L || now - lastCheck.value >= 30 * 60 * 1000L) {
                        lastCheck.value = now;
                        guard.runGuarded("сторож", new ProbeTask(guard, lastCheck, now, watch));
                    }
                    // проверка службы
                    boolean flag3 = VoiceAccessibilityService.instance != null;
                    // The count is read before either branch, so the reconnect message reports the
                    // failures that came before this success.
                    int failCount = failureCount.value;
                    if (flag3) {
                        // Reconnection is logged only after earlier failures or on the first
                        // result. Steady connected passes log nothing.
                        if (failCount > 0) {
                            Object lOCK3 = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(guard.service, "guard: служба доступности подключена (после "
                                    + failCount + " неудачных проверок)");
                        } else if (guard.lastResult == null) {
                            Object lOCK4 = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(guard.service, "guard: служба доступности подключена");
                        }

                        // однократно: если служба подключилась в течение 5 минут после последней
                        // force-stop-эскалации — пишем об этом в лог
                        Context ctx3 = guard.service;
                        // This runs only once per guard instance, on the first connected check.
                        // Unparsable history lines are skipped and only the last parsed timestamp
                        // is used. Ages from 0 to 300 s count as within 5 minutes. A negative age,
                        // caused by a timestamp later than the current clock, is ignored.
                        if (!guard.stopped) {
                            guard.stopped = true;
                            try {
                                File ext = ctx3.getExternalFilesDir(null);
                                if (ext != null) {
                                    File h = new File(ext, "forcestop_history");
                                    java.util.List<String> lines = FileUtils.readLines(h);
                                    ArrayList<Long> parsed = new ArrayList<>();
                                    for (String s : lines) {
                                        Long value = NumberParsing.parseLong(StringUtils.trim(s).toString());
                                        if (value != null) {
                                            parsed.add(value);
                                        }
                                    }
                                    Long last = (Long) CollectionHelpers.lastOrNull(parsed);
                                    if (last != null) {
                                        long ageSec = (System.currentTimeMillis() - last) / 1000L;
                                        if (ageSec >= 0 && ageSec < 301) {
                                            Object lOCK5 = LifecycleLog.LOCK;
                                            LifecycleLog.appendLog(ctx3, "guard: служба подключена после force-stop-эскалации ("
                                                    + ageSec + "s назад) - лечение сработало");
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }


                        failureCount.value = 0;
                        // The callback fires only on a state change. A change from null to TRUE
                        // counts, so the first success is always reported.
                        if (!Checks.areEqual(guard.lastResult, Boolean.TRUE)) {
                            guard.lastResult = Boolean.TRUE;
                            guard.config.invoke(true);
                        }
                        // пауза 30 сек
                        boolean flagWait = false;
                        try {
                            // While connected, checks are 30 s apart. An interrupt ends the loop
                            // the same way a cleared running flag does.
                            Thread.sleep(30000L);
                            flagWait = guard.running;
                        } catch (InterruptedException e) {
                        }
                        if (!flagWait) {
                            break;
                        }
                    } else {
                        failureCount.value = failCount + 1;
                        // после 4 неудач подряд — сообщаем, что служба отключена:
                        if (failureCount.value >= 4 && !Checks.areEqual(guard.lastResult, Boolean.FALSE)) {
                            guard.lastResult = Boolean.FALSE;
                            guard.config.invoke(false);
                        }

                        // восстановление службы

                        guard.runGuarded("восстановление", new GuardTask(guard, 1, failureCount));
                        guard.awaitServiceBound();
                        // exponential backoff: 5с,10с,20с,..., максимум 60с.
                        int exp = Math.min(failureCount.value - 1, 4);
                        // A count of 0 would make exp -1. In Java, a long shift of -1 becomes a
                        // shift of 63 and yields 0, which would mean no wait.
                        if (exp < 0) exp = 0;
                        long waitMs = Math.min(60000L, 5000L << exp);
                        boolean flagBack = false;
                        try {
                            Thread.sleep(waitMs);
                            flagBack = guard.running;
                        } catch (InterruptedException e) {
                        }
                        if (!flagBack) {
                            break;
                        }
                    }
                }
                return;
            case 1:
                Activity activity = (Activity) this.payload;
                if (activity.isFinishing()) {
                    return;
                }
                Handler mainHandler = RecreateHelper.mainHandler;
                Method recreate = RecreateHelper.transactMethod;
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 the plain recreate is always used.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                } else if ((sdk == 26 || sdk == 27) && recreate == null || (RecreateHelper.clientField == null && RecreateHelper.threadField == null)) {
                    activity.recreate();
                    return;
                }
                try {
                    // If the token or record cannot be read, the code falls back to the plain
                    // recreate.
                    Object token = RecreateHelper.tokenField.get(activity);
                    if (token == null) {
                        activity.recreate(); // token null, пусть сам
                        return;
                    }
                    Object record = RecreateHelper.recordField.get(activity);
                    if (record == null) {
                        activity.recreate();
                        return;
                    }
                    Application application = activity.getApplication();
                    ActivityHookCallbacks callbacks = new ActivityHookCallbacks(activity);
                    // The callbacks are registered before recreating so they see the old
                    // instance's pause and destroy events.
                    application.registerActivityLifecycleCallbacks(callbacks);
                    mainHandler.post(new DispatchRunnable5(callbacks, token, 1, false));
                    boolean flagTx = sdk == 26 || sdk == 27;
                    try {
                        if (flagTx) {
                            recreate.invoke(record, token, null, null, 0, false, null, null, false, false);
                        } else {
                            activity.recreate();
                        }
                    } finally {
                        // This is posted in finally so it is queued whether or not the recreate
                        // call throws.
                        mainHandler.post(new DispatchRunnable5(application, callbacks, 2, false));
                    }
                } catch (Throwable e) {
                    // Any reflection failure falls back to the plain recreate.
                    activity.recreate();
                }
                return;
            case 2:
                int intVal = ((Integer) this.payload).intValue();
                // A value of 2 resets the counter and forces ready to true. Other values keep
                // ready true only while fewer than 2 have arrived in a row since the last 2. Once
                // ready is false it stays false until a 2 arrives.
                boolean isSimple = intVal == 2;
                if (isSimple) {
                    WidgetController.sampleCount = 0;
                } else {
                    WidgetController.sampleCount++;
                }
                boolean ready;
                if (isSimple) {
                    ready = true;
                } else {
                    ready = WidgetController.dataReady && WidgetController.sampleCount < 2;
                }
                // The widget refreshes only when readiness actually changes.
                if (ready != WidgetController.dataReady) {
                    WidgetController.dataReady = ready;
                    WidgetController.widgetRunnable.run();
                }
                return;
            case 3:
                FenneRexApp byd = (FenneRexApp) this.payload;
                VehicleWriteLog.migrate(byd);
                return;
            case 4:
                // The carousel works out its keylines again on the next layout.
                ((CarouselLayoutManager) this.payload).requestLayout();
                return;
            case 5:
                CellsActivity cells = (CellsActivity) this.payload;
                // Any failure here is swallowed, including a bridge that was never initialized.
                try {
                    ShizukuVehicleClient bridge = cells.bridge;
                    if (bridge == null) {
                        Checks.throwUninitializedProperty("bridge");
                        throw null;
                    }
                    IVehicleTester svc = bridge.service;
                    if (svc != null) {
                        svc.gbStream(false);
                    }
                } catch (Throwable ignored) {
                }
                return;
            case 6:
                ((ClearTextEndIconDelegate) this.payload).animateIcon(true);
                return;
            case 7:
                ((ClusterHostActivity) this.payload).finish();
                return;
            case 8:
                ((FullyDrawnHost) this.payload).invalidateOptionsMenu();
                return;
            case 9:
                DrawFrameExecutor drawExec = (DrawFrameExecutor) this.payload;
                Runnable pending = drawExec.pending;
                if (pending != null) {
                    // The runnable is cleared only after it runs. If it throws, it stays pending.
                    pending.run();
                    drawExec.pending = null;
                }
                return;
            case 10:
                ThemedDialog.callSuperOnBackPressed((ThemedDialog) this.payload);
                return;
            // Kinds 11 and 13 were private lambdas of WorkManager's workers, which run them
            // themselves. Kind 12 cancels the constraint-tracking job.
            case 12:
                ((kotlinx.coroutines.Job) this.payload).cancel((java.util.concurrent.CancellationException) null);
                return;
            case 14:
                PopupMonitor monitor = (PopupMonitor) this.payload;
                boolean showing = monitor.dropdown.isPopupShowing();
                // The callback runs before lastShowing is updated, so it can compare the current
                // state with the previous one.
                monitor.onPopupStateChanged(showing);
                monitor.lastShowing = showing;
                return;
            case 15:
                ScreenStateMonitor screen = (ScreenStateMonitor) this.payload;
                screen.report("повторная проверка");
                return;
            case 16:
                EmojiLoader loader = (EmojiLoader) this.payload;
                synchronized (loader.lock) {
                    // A null callback means nobody is waiting for the result, so no fetch is made.
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo f = loader.fetchSlot();
                    int result = f.resultCode;
                    if (result == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result becomes an exception and is reported through
                    // handleError.
                    if (result != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                    }
                    FontData fontDT;
                    try {
                        int trace = EmojiTrace.TRACE_TAG;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context ctx = loader.context;
                        FontInfo[] fontsArr = {f};
                        Typeface buildTypeface = TypefaceLoader.impl.createFromFontInfo(ctx, fontsArr, 0);
                        MappedByteBuffer mapByteBuffer = DiagnosticsReport.mapUriToBuffer(loader.context, f.uri);
                        if (mapByteBuffer == null || buildTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // The trace sections stay balanced on every path. The inner catch ends the
                        // metadata section, the outer catch ends the typeface section, and on
                        // success both are ended in order.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            fontDT = new FontData(buildTypeface, Checks.readMetadata(mapByteBuffer));
                        } catch (Throwable th2) {
                            int trace4 = EmojiTrace.TRACE_TAG;
                            Trace.endSection();
                            throw th2;
                        }
                        Trace.endSection();
                    } catch (Throwable th1) {
                        int trace5 = EmojiTrace.TRACE_TAG;
                        Trace.endSection();
                        throw th1;
                    }
                    Trace.endSection();

                    // The result is delivered under the lock, so it cannot interleave with a
                    // concurrent change to the callback. close() runs after both success and
                    // error.
                    synchronized (loader.lock) {
                        AppUtils appUtils = loader.callback;
                        if (appUtils != null) {
                            appUtils.handleResult(fontDT);
                        }
                    }
                    loader.close();
                    return;
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        AppUtils appUtils2 = loader.callback;
                        if (appUtils2 != null) {
                            appUtils2.handleError(th);
                        }
                    }
                    loader.close();
                    return;
                }
            case 17:
                LifecycleTracker tracker = (LifecycleTracker) this.payload;
                HostLifecycle s = tracker.registry;
                // ON_PAUSE is dispatched when nothing is resumed. ON_STOP also requires paused, so
                // a stop never goes out before its pause.
                if (tracker.resumeCount == 0) {
                    tracker.paused = true;
                    s.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startCount == 0 && tracker.paused) {
                    s.e(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    tracker.stopped = true;
                }
                return;
            case 18:
                ((ScheduledTask) this.payload).perform();
                return;
            case 19:
                Shizuku.OnBinderReceivedListener listener = (Shizuku.OnBinderReceivedListener) this.payload;
                listener.onBinderReceived();
                return;
            case 20:
                Shizuku.OnBinderDeadListener listener2 = (Shizuku.OnBinderDeadListener) this.payload;
                listener2.onBinderDead();
                return;
            case 21:
                SheetOffsetPoster poster = (SheetOffsetPoster) this.payload;
                // Clearing the flag allows a new post. While the drag helper is still settling,
                // the offset is re-posted instead of applied.
                poster.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) (Object) poster.behavior;
                // The drag helper is internal to the library; a sheet still settling is sent on
                // to its target state, which the behaviour applies once the view is there.
                if (behavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    behavior.setState(poster.pendingOffset);
                }
                return;
            case 22:
                TextInputLayout inputLayout = (TextInputLayout) this.payload;
                inputLayout.requestLayout();
                return;
            case 23:
                UpdateActivity ua = (UpdateActivity) this.payload;
                WordTableLoader result;
                try {
                    android.content.Context ctx2 = ua.getApplicationContext();
                    result = UpdateHelper.fetchUpdateInfo(ctx2);
                    if (result instanceof NoOpHelper) {
                        ua.updateInfo = null;
                        ua.serverStatus = "та же или старее";
                        ua.postMessage("У вас последняя версия.");
                    } else if (result instanceof UpdateAvailable) {
                        ua.updateInfo = ((UpdateAvailable) result).info;
                        UpdateManifest info = ((UpdateAvailable) result).info;
                        long buildTime = info.buildTime;
                        // The build label is appended only when it is non-empty.
                        String formatted = UpdateUtils.formatBuildTime(buildTime) + (StringUtils.isNullOrEmpty(info.buildLabel) ? "" : " · сборка " + info.buildLabel);
                        ua.serverStatus = formatted;
                        ua.postMessage("Есть новая версия. Установка - строкой «Скачать и установить».");
                    } else if (result instanceof RefusedReason) {
                        ua.updateInfo = null;
                        ua.serverStatus = "не подходит";
                        ua.postMessage(((RefusedReason) result).reason);
                    } else {
                        // Any other result type is treated as a failed check.
                        throw new ServiceException();
                    }
                } catch (UpdateException e) {
                    String msg = e.getMessage();
                    ua.postMessage(msg == null ? "Проверка не удалась" : msg);
                } catch (Exception e2) {
                    ua.postMessage("Проверка не удалась: " + e2.getClass().getSimpleName());
                } finally {
                    // This is cleared in finally so a new check can start after any outcome.
                    ua.checkInProgress = false;
                }
                return;
            default:
                // Every kind above 23, or a negative kind, lands here and treats the payload as
                // the accessibility service.
                VoiceAccessibilityService va = (VoiceAccessibilityService) this.payload;
                Set<String> set = VoiceAccessibilityService.allowedPackages;
                va.openMapApp("com.huawei.maps.car.app");
                return;
        }
    }
}
