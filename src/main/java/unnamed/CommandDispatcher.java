/*
 * Turns recognised voice commands into actions on the phone, the media apps and the car, and runs
 * a periodic vehicle poll for the floating microphone service. executeCommand first records what
 * undo would need, then switches on the action type. Each branch acts at once, starts a thread or
 * executor task, or queues work on requestQueue once requireVehicle finds the vehicle client
 * bound. connectVehicle runs before most vehicle work: it binds through Shizuku when the binder
 * answers, and otherwise starts a fallback attempt at most every 15 seconds, with connecting and
 * lastConnectAttempt as shared state. periodicPoll counts its calls in tickCounter; each call may
 * open a chosen startup app, store an energy sample, fire a charge reminder, watch 12 V voltage
 * and feed the automation rules. Undo replays an earlier command or the opposite of the last one.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.accessibility.AccessibilityNodeInfo;

import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.nav.ClusterHostActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.TranslationOverlayService;
import com.fennerex.offline.service.VoiceAccessibilityService;
import com.fennerex.offline.vehicle.IVehicleTester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import rikka.shizuku.Shizuku;

/**
 * Holds one service's command state: the vehicle client, the undo history, the request queue and
 * the poll bookkeeping. Most fields are public, so the helper tasks built with `this` can read and
 * change them from their own threads.
 */
public final class CommandDispatcher {
    /**
     * Maps a command category key to a spoken app name; built once in the static block from
     * AppEntry pairs.
     */
    public static final Map<String, String> APP_NAMES;
    /**
     * Maps a command category key to the package that serves it; built once in the static block.
     */
    public static final Map<String, String> APP_PACKAGES;
    public final AudioManager audioManager;
    public final Handler handler;
    /**
     * Built on first use from ValueProvider(1); periodicPoll casts its value to
     * VehicleStatsSampler, so that provider must yield one.
     */
    public final SafeLazy lazyCarState;
    public final SafeLazy lazyHelper;
    /**
     * First phrase of the command being executed. Queued vehicle writes and not-connected messages
     * use it as their label, so it must be set before any branch enqueues work.
     */
    public volatile String lastTarget;
    /**
     * Makes the maintenance readings get logged only once per dispatcher, on the first poll that
     * yields a sample.
     */
    public boolean reminderShown;
    public final FloatingMicService service;
    /**
     * Makes checkPendingUpdate run only on the first poll of this dispatcher.
     */
    public boolean startupChecked;
    /**
     * Poll counter; every tenth value (0, 10, 20 and so on) triggers a journal sync.
     */
    public int tickCounter;
    /**
     * Undo store: `listener` holds the single latest UndoRecord, and `registry` maps a command
     * cache key to the last command seen under that key.
     */
    public final CommandVocabulary undoHistory;
    public final ShizukuVehicleClient vehicleTester;
    /**
     * Turns a macro step phrase into a CommandEntry. When it is null, every step of a custom macro
     * resolves to nothing and the macro reports it has nothing to run.
     */
    public volatile Invokable macroResolver;
    /**
     * Automation rules checked at the end of each poll; null turns that step off.
     */
    public volatile AutomationEngine listener;
    /**
     * Serialises vehicle actions; each enqueue passes the lastTarget label, a flag and the work to
     * run.
     */
    public final LicenseResult requestQueue;
    /**
     * Supplies the full list of known commands that undo searches for an opposite command; null is
     * treated as an empty list.
     */
    public volatile DispatchTask2 commandSource;
    /**
     * Read by requireVehicle: while connecting is true and this is still false, a command waits
     * for the connection instead of failing.
     */
    public volatile boolean connected;
    /**
     * Set by connectVehicle when it starts an attempt; while it is true, further connectVehicle
     * calls return without starting another attempt.
     */
    public volatile boolean connecting;
    /**
     * Time of the last fallback (non-Shizuku) connection attempt, used for the 15-second throttle.
     */
    public volatile long lastConnectAttempt;
    /**
     * Data supplier handed to WarningWatcher and WidgetController when those features are turned
     * on.
     */
    public final ValueProvider warningCallback;
    /** The dispatcher's own background worker; the service shuts its executor down on destroy. */
    public final ExecutorDispatcher worker = new ExecutorDispatcher(Executors.newSingleThreadExecutor());
    /** The dispatcher's sound player; the service releases it on destroy. */
    public final MediaPlayer player = new MediaPlayer();

    static {
        // Each AppEntry pairs a category key with its package; mapOf builds the lookup from the
        // pairs.
        APP_PACKAGES = MapUtils.mapOf(new AppEntry("navigation", "ru.yandex.yandexnavi"), new AppEntry("music", "ru.yandex.music"), new AppEntry("kinopoisk", "ru.kinopoisk"), new AppEntry("rutube", "ru.rutube.app"), new AppEntry("", "com.vk.video.app"));
        APP_NAMES = MapUtils.mapOf(new AppEntry("navigation", ""), new AppEntry("music", ""), new AppEntry("btmusic", "блютуз музыка"), new AppEntry("kinopoisk", ""), new AppEntry("rutube", ""), new AppEntry("", "вк видео"), new AppEntry("phone", ""), new AppEntry("antiradar", "анти радар"));
    }

    /**
     * Starts the vehicle connection right away. In system mode a FloatingMicTask runs on
     * CarApiProvider's executor instead of connectVehicle. vehicleTester is assigned before that
     * branch because connectVehicle reads it.
     */
    public CommandDispatcher(FloatingMicService floatingMicService) {
        this.service = floatingMicService;
        // "audio" is the AUDIO_SERVICE name, so the cast to AudioManager holds.
        Object systemService = floatingMicService.getSystemService("audio");
        this.audioManager = (AudioManager) systemService;
        this.vehicleTester = new ShizukuVehicleClient(floatingMicService, "vehicle_tester");
        if (AdbPermissions.isSystemMode()) {
            CarApiProvider.executor.execute(new FloatingMicTask(floatingMicService, 0));
        } else {
            connectVehicle();
        }
        // Two QueueCallback variants, 0 and 1, both bound to this dispatcher, serve as the queue's
        // callbacks.
        this.requestQueue = new LicenseResult(new QueueCallback(0, this), new QueueCallback(1, this));
        this.undoHistory = new CommandVocabulary();
        // Main-thread handler; custom macro steps are posted through it with delays.
        this.handler = new Handler(Looper.getMainLooper());
        // Starts empty rather than null, so string calls on lastTarget are safe before the first
        // command.
        this.lastTarget = "";
        this.warningCallback = new ValueProvider(4, this);
        this.lazyHelper = new SafeLazy(new ValueProvider(5, this));
        this.lazyCarState = new SafeLazy(new ValueProvider(1, this));
    }

    /**
     * Saves the current volume of stream i as the latest undo record, with a timestamp. If reading
     * the volume throws, nothing is saved and the earlier undo record stays in place.
     */
    public static final void recordVolume(int i, CommandDispatcher commandDispatcher) {
        Integer num;
        try {
            num = commandDispatcher.audioManager.getStreamVolume(i);
        } catch (Throwable th) {
            num = null;
        }
        if (num != null) {
            commandDispatcher.undoHistory.setListener(new VolumeChange(i, num.intValue(), System.currentTimeMillis()));
        }
    }

    /**
     * Changes volume in one of two ways. invokable is handed to a BackgroundTask2 thread when the
     * vehicle client is bound. invokable2, wrapped in CommandFunction, is applied to stream 3 (the
     * music stream) on the calling thread. The local path runs in system mode, or when the client
     * is still unbound after a connect attempt, and it saves the music volume for undo first.
     */
    public final void volumeWithFallback(Invokable invokable, Invokable invokable2) {
        Integer integer = 3;
        CommandFunction commandFunction = new CommandFunction(invokable2, 0);
        if (AdbPermissions.isSystemMode()) {
            recordVolume(3, this);
            commandFunction.invoke(integer);
            return;
        }
        connectVehicle();
        if (!this.vehicleTester.isBound()) {
            recordVolume(3, this);
            commandFunction.invoke(integer);
            return;
        }
        // Bound path: the work moves to a new thread so the caller does not block on the vehicle
        // service.
        new Thread(new BackgroundTask2(this, invokable, commandFunction, 5)).start();
    }

    public final void periodicPoll() {
        Context floatingMicService = this.service;
        long currentTimeMillis = System.currentTimeMillis();
        long lastSeen = NavEngine.lastSeenTime;
        // z means the previous poll came at most 10 minutes (600000 ms) ago. The first poll
        // (lastSeen 0), or a gap of 11 minutes, gives z false, which this code treats as the car
        // just being switched on.
        boolean z = lastSeen != 0L && currentTimeMillis - lastSeen <= 600000L;
        // Stored before the startup check so the next poll measures its gap from this one,
        // whatever happens below.
        NavEngine.lastSeenTime = currentTimeMillis;
        // The startup app is considered only after such a gap and only when its preference flag is
        // on (default off).
        boolean z2 = !z && floatingMicService.getSharedPreferences("startup_app", 0).getBoolean("", false);
        if (z2) {
            String string = floatingMicService.getSharedPreferences("startup_app", 0).getString("package", null);
            if (string != null) {
                long j = floatingMicService.getSharedPreferences("startup_app", 0).getLong("last_launch", 0L);
                // Skips the launch if the app was opened less than 20 minutes (1200000 ms) ago.
                // For example, a launch 7 minutes ago logs "7 мин" and opens nothing. A stored
                // time later than now fails the first test, so the app is launched again.
                if (j != 0L && currentTimeMillis >= j && currentTimeMillis - j < 1200000L) {
                    LifecycleLog.appendLog(floatingMicService, "StartupApp: машина включилась, но " + string + " открывали " + ((currentTimeMillis - j) / 60000L) + " мин назад - не открываю");
                } else {
                    Intent launchIntentForPackage = floatingMicService.getPackageManager().getLaunchIntentForPackage(string);
                    if (launchIntentForPackage == null) {
                        LifecycleLog.appendLog(floatingMicService, "StartupApp: приложение " + string + " не найдено");
                    } else {
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which starting an activity from a
                        // service context requires.
                        launchIntentForPackage.addFlags(268435456);
                        boolean failed;
                        try {
                            floatingMicService.startActivity(launchIntentForPackage);
                            failed = false;
                        } catch (Throwable th) {
                            failed = true;
                        }
                        // last_launch is written only after a successful start, so a failed launch
                        // is tried again at the next switch-on.
                        if (!failed) {
                            floatingMicService.getSharedPreferences("startup_app", 0).edit().putLong("last_launch", currentTimeMillis).apply();
                        }
                        LifecycleLog.appendLog(floatingMicService, "StartupApp: машина включилась - открываю " + string + ": " + (!failed ? "" : "не открылось"));
                    }
                }
            }
        }
        // The pending-update check runs once per dispatcher, and its failures are swallowed so the
        // rest of the poll still runs.
        if (!this.startupChecked) {
            this.startupChecked = true;
            try {
                UpdateHelper.checkPendingUpdate(this.service);
            } catch (Throwable th) {
            }
        }
        // Runs on every poll; any exception is dropped so sampling below continues.
        try {
            UpdateHelper.checkForUpdate(this.service);
        } catch (Throwable th2) {
        }
        // In system mode the poll ends here: sampling, reminders, voltage watch and automation all
        // run only in non-system mode.
        if (AdbPermissions.isSystemMode()) {
            return;
        }
        // Post-increment: ticks 0, 10, 20 and so on give z3 true, so the journal syncs on the
        // first poll and on every tenth after it.
        boolean z3 = this.tickCounter++ % 10 == 0;
        connectVehicle();
        EnergySample sample = null;
        if (this.vehicleTester.isBound()) {
            // The sampler is created lazily on the first poll that finds the client bound.
            VehicleStatsSampler vehicleStatsSampler = (VehicleStatsSampler) this.lazyCarState.getValue();
            ShizukuVehicleClient shizukuVehicleClient = this.vehicleTester;
            try {
                // A failing snapshot counts as no sample, which skips storage and every
                // sample-based step below.
                sample = vehicleStatsSampler.buildSnapshot(shizukuVehicleClient);
            } catch (Throwable th3) {
                sample = null;
            }
            if (sample != null) {
                Double d2;
                SharedPreferences sharedPreferences = vehicleStatsSampler.service.getSharedPreferences("energy", 0);
                // One-time fix: if stored odometer values are about ten times the live one, rescale the history.
                if (!sharedPreferences.getBoolean("odo_units_fixed", false) && (d2 = sample.odoKm) != null) {
                    // The fix needs a live odometer value; the flag is set only inside this
                    // branch, so the check waits until one arrives.
                    double doubleValue = d2.doubleValue();
                    EnergySample h = vehicleStatsSampler.repository.getLatestSample();
                    Double d3 = h != null ? h.odoKm : null;
                    if (d3 != null) {
                        double doubleValue2 = d3.doubleValue();
                        // A zero or negative live reading is skipped, which avoids dividing by
                        // zero. Example: stored 12000, live 1200 gives a ratio of 10, inside 9.5
                        // to 10.5, so the sample and trip history is scaled by 0.1.
                        if (doubleValue > 0.0d) {
                            double d4 = doubleValue2 / doubleValue;
                            if (9.5d <= d4 && d4 <= 10.5d) {
                                SampleDatabase energyRepository = vehicleStatsSampler.repository;
                                // Writes to the sample database are synchronised on the
                                // repository; the inserts and deletes below take the same lock.
                                synchronized (energyRepository) {
                                    energyRepository.getWritableDatabase().execSQL("UPDATE samples SET odo = odo * ? WHERE odo IS NOT NULL", new Object[]{Double.valueOf(0.1d)});
                                }
                                SQLiteOpenHelper c = DataLoader.INSTANCE.getTripHelper(vehicleStatsSampler.service);
                                synchronized (c) {
                                    c.getWritableDatabase().execSQL("UPDATE trips SET km = km * ?", new Object[]{Double.valueOf(0.1d)});
                                }
                                // Clears the cached snapshot so the next comparison reloads the
                                // rescaled latest row.
                                vehicleStatsSampler.snapshot = null;
                            }
                        }
                    }
                    // Set whether or not a rescale happened, so the ratio test runs at most once
                    // per install of these preferences.
                    sharedPreferences.edit().putBoolean("odo_units_fixed", true).apply();
                }
                Context context = vehicleStatsSampler.service;
                boolean z4 = sample.charging;
                Double d5 = sample.hvAmp;
                // Learns the sign of the charging current after three consistent readings.
                if (!AdbPermissions.isChargeSignFixed()) {
                    // Only charging readings of at least 5 A in magnitude count; anything else
                    // resets the run. Example: +12, +15, +20 A saves sign 1. +12, +15, -8 A
                    // restarts with sign -1 and a count of 1.
                    if (z4 && d5 != null && !(Math.abs(d5.doubleValue()) < 5.0d)) {
                        int i = d5.doubleValue() > 0.0d ? 1 : -1;
                        if (i == CurrentSignLearner.candidateSign) {
                            CurrentSignLearner.candidateCount++;
                        } else {
                            CurrentSignLearner.candidateSign = i;
                            CurrentSignLearner.candidateCount = 1;
                        }
                        if (CurrentSignLearner.candidateCount >= 3) {
                            CurrentSignLearner.candidateCount = 0;
                            SharedPreferences sharedPreferences2 = context.getSharedPreferences("energy", 0);
                            // Writes only when the stored version is below 2 or the sign differs,
                            // to avoid redundant preference writes.
                            if (sharedPreferences2.getInt("charge_amp_sign_v", 0) < 2 || sharedPreferences2.getInt("charge_amp_sign", 0) != i) {
                                sharedPreferences2.edit().putInt("charge_amp_sign", i).putInt("charge_amp_sign_v", 2).apply();
                            }
                        }
                    } else {
                        CurrentSignLearner.candidateCount = 0;
                    }
                }
                // The comparison baseline is the in-memory snapshot, or the newest stored row
                // after a restart or a rescale.
                EnergySample energySample = vehicleStatsSampler.snapshot;
                if (energySample == null) {
                    energySample = vehicleStatsSampler.repository.getLatestSample();
                }
                // A sample counts as unchanged only when not charging, all readings are within
                // their tolerances, the flags match, and the last stored sample is under 10
                // minutes old. A parked car therefore stores about one row per 10 minutes, and a
                // charging car stores every poll.
                boolean unchanged = !sample.charging && energySample != null && VehicleStatsSampler.isApproximatelyEqual(0.005d, energySample.odoKm, sample.odoKm) && VehicleStatsSampler.isApproximatelyEqual(0.01d, energySample.remainKwh, sample.remainKwh) && VehicleStatsSampler.isApproximatelyEqual(0.01d, energySample.elecTotalKwh, sample.elecTotalKwh) && VehicleStatsSampler.isApproximatelyEqual(0.005d, energySample.fuelTotalL, sample.fuelTotalL) && VehicleStatsSampler.isApproximatelyEqual(0.5d, energySample.fuelPercent, sample.fuelPercent) && energySample.charging == sample.charging && Checks.areEqual(energySample.gunState, sample.gunState) && Checks.areEqual(energySample.engineOn, sample.engineOn) && Checks.areEqual(energySample.acOn, sample.acOn) && sample.timeMs - energySample.timeMs < 600000L;
                if (!unchanged) {
                    SampleDatabase energyRepository2 = vehicleStatsSampler.repository;
                    synchronized (energyRepository2) {
                        SQLiteDatabase writableDatabase = energyRepository2.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("", Long.valueOf(sample.timeMs));
                        contentValues.put("", sample.odoKm);
                        contentValues.put("remain", sample.remainKwh);
                        contentValues.put("elec", sample.elecTotalKwh);
                        contentValues.put("fuel_total", sample.fuelTotalL);
                        contentValues.put("", sample.fuelPercent);
                        contentValues.put("charging", Integer.valueOf(sample.charging ? 1 : 0));
                        contentValues.put("speed", sample.speedKmh);
                        contentValues.put("", sample.gunState);
                        contentValues.put("", sample.socPercent);
                        contentValues.put("", sample.socFine);
                        contentValues.put("", sample.hvVolt);
                        contentValues.put("", sample.hvAmp);
                        contentValues.put("cell_min", sample.cellMinMv);
                        contentValues.put("cell_max", sample.cellMaxMv);
                        contentValues.put("temp_min", sample.tempMinC);
                        contentValues.put("temp_max", sample.tempMaxC);
                        contentValues.put("session_kwh", sample.sessionKwh);
                        Boolean bool = sample.engineOn;
                        contentValues.put("engine_on", bool != null ? Integer.valueOf(bool.booleanValue() ? 1 : 0) : null);
                        Boolean bool2 = sample.acOn;
                        contentValues.put("", bool2 != null ? Integer.valueOf(bool2.booleanValue() ? 1 : 0) : null);
                        // Conflict algorithm 5 is CONFLICT_REPLACE, so a row that clashes on a
                        // unique key is replaced rather than rejected.
                        writableDatabase.insertWithOnConflict("samples", null, contentValues, 5);
                    }
                    // The stored sample becomes the next baseline without another database read.
                    vehicleStatsSampler.snapshot = sample;
                    long j2 = sample.timeMs;
                    // Pruning runs at most once per 24 hours (86400000 ms) of sample time, tracked
                    // in lastSampleTime.
                    if (j2 - vehicleStatsSampler.lastSampleTime > 86400000L) {
                        vehicleStatsSampler.lastSampleTime = j2;
                        SampleDatabase energyRepository3 = vehicleStatsSampler.repository;
                        Double d6 = sample.odoKm;
                        synchronized (energyRepository3) {
                            SQLiteDatabase writableDatabase2 = energyRepository3.getWritableDatabase();
                            // The cutoff passed is 180 days (15552000000 ms) before this sample's
                            // time.
                            writableDatabase2.delete("samples", "", new String[]{String.valueOf(j2 - 15552000000L)});
                            if (d6 != null) {
                                // Removes rows whose odometer is over 1500 km below the current
                                // one and that are older than 7 days (604800000 ms). Example: at
                                // 20000 km, week-old rows under 18500 km go.
                                writableDatabase2.delete("samples", "odo IS NOT NULL AND odo < ? AND t < ?", new String[]{String.valueOf(d6.doubleValue() - 1500.0d), String.valueOf(j2 - 604800000L)});
                            }
                        }
                    }
                }
            }
        }
        // Navigation and maintenance hooks see only samples taken on this poll; maintenance errors
        // are dropped.
        if (sample != null) {
            NavEngine.INSTANCE_D.onSample(this.service, sample);
            try {
                NavEngine.notifyMaintenance(this.service);
            } catch (Throwable th4) {
            }
        }
        Context context2 = this.service;
        Double d;
        if (sample != null) {
            d = sample.socPercent;
        } else {
            d = null;
        }
        SharedPreferences sharedPreferences3 = context2.getApplicationContext().getSharedPreferences("reminders", 0);
        // Fires once: when the state of charge reaches the target, the key is removed so the alert
        // does not repeat. Example: target 80, SOC 79.6 does nothing; SOC 80.2 removes the key,
        // logs it and alerts "80 %".
        if (d != null && sharedPreferences3.contains("charge_target")) {
            int i2 = sharedPreferences3.getInt("charge_target", 0);
            if (!(d.doubleValue() < ((double) i2))) {
                sharedPreferences3.edit().remove("charge_target").apply();
                LifecycleLog.appendLog(context2, "" + i2 + " % - сработало (" + Math.round(d.doubleValue()) + " %)");
                AppUtils.Companion.showAlertWithBeeps(context2, Format.withAffixes(Math.round(d.doubleValue()), "", " %"), "Заряд дошёл до " + i2 + " %. Можно отключать зарядку.");
            }
        }
        // On the first poll with a sample, the five maintenance readings are logged once, joined
        // with "; " and formatted by CommandRunner(0).
        if (sample != null && !this.reminderShown) {
            this.reminderShown = true;
            List c0 = ArrayUtils.listOf(new String[]{"Instrument.INSTRUMENT_MAINTENANCE_MILEAGE", "Instrument.INSTRUMENT_MAINTENANCE_TIME", "Bodywork.BODY_OIL_LIFE", "Instrument.INSTRUMENT_DD_FAULT_NEED_MAINTAIN", "Setting.SET_OIL_LIFE"});
            LifecycleLog.appendLog(this.service, "Обслуживание: ".concat(CollectionUtils.joinToString(c0, "; ", null, new CommandRunner(0, this), 30)));
        }
        if (this.vehicleTester.isBound()) {
            Context voltageContext = this.service;
            ShizukuVehicleClient tester = this.vehicleTester;
            // The voltage watch is on unless turned off in low_voltage preferences (default true),
            // and it needs the client bound.
            if (voltageContext.getSharedPreferences("low_voltage", 0).getBoolean("", true) && tester.isBound()) {
                Double voltage;
                try {
                    voltage = VoltageLevels.readVoltage(tester);
                } catch (Throwable th5) {
                    voltage = null;
                }
                LowVoltageState state = VoltageLevels.state;
                long now = System.currentTimeMillis();
                double threshold = VoltageLevels.threshold(voltageContext);
                AppEntry result;
                // An unreadable voltage keeps the state as it is. At threshold + 0.3 V or more,
                // lowSince and alerted are cleared. Between the threshold and that level only
                // lowSince is cleared, so the hourly limit on alerts still applies. Example with
                // threshold 11.8: 12.2 V clears all, 11.9 V clears only lowSince, 11.5 V starts
                // timing.
                if (voltage == null) {
                    result = new AppEntry(state, Boolean.FALSE);
                } else if (voltage >= threshold + 0.3) {
                    result = new AppEntry(new LowVoltageState(0L, state.lastAlertAt, false), Boolean.FALSE);
                } else if (voltage >= threshold) {
                    result = new AppEntry(LowVoltageState.withLowSince(state, 0L), Boolean.FALSE);
                } else {
                    long lowSince = state.lowSince;
                    // The first low reading starts the clock at now, so no alert can fire on that
                    // same poll.
                    if (lowSince == 0L) {
                        lowSince = now;
                    }
                    // Alert after a minute below the threshold, then at most once an hour.
                    boolean alert = now - lowSince >= 60000L && (!state.alerted || now - state.lastAlertAt >= 3600000L);
                    // Example: lowSince set 70 s ago with no earlier alert gives alert true, and
                    // lastAlertAt becomes now. Without an alert, the state keeps its old alert
                    // fields and only records lowSince.
                    LowVoltageState next = alert ? new LowVoltageState(lowSince, now, true) : LowVoltageState.withLowSince(state, lowSince);
                    result = new AppEntry(next, Boolean.valueOf(alert));
                }
                // result.first is the next watch state and result.second says whether to alert
                // now; the state is saved before the alert is shown.
                VoltageLevels.state = (LowVoltageState) result.first;
                boolean booleanValue = (Boolean) result.second;
                if (booleanValue && voltage != null) {
                    String s = String.format(new Locale("", ""), "", voltage);
                    // The warning toast stays for 15 seconds and is logged to both the write log
                    // and the lifecycle log.
                    OverlayToast.show(voltageContext, "Низкое напряжение 12 В", Strings.concat3("Сейчас ", s, " В. Проверьте, не включены ли свет, климат или другие потребители на стоянке. Если машина долго стоит, аккумулятор 12 В может разрядиться."), 15000L);
                    VehicleWriteLog.appendLog(voltageContext, "" + s + " В - ниже порога " + VoltageLevels.threshold(voltageContext) + "");
                    LifecycleLog.appendLog(voltageContext, "LowVoltageWatch: " + s + "");
                }
            }
        }
        if (this.vehicleTester.isBound()) {
            Context projectionContext = this.service;
            ShizukuVehicleClient tester = this.vehicleTester;
            // The static restoreChecked flag limits this to once per process. If the projection is
            // recorded as active and shifted but no cluster host activity exists, the projection
            // is stopped to restore the normal cluster.
            if (!ClusterProjection.restoreChecked) {
                ClusterProjection.restoreChecked = true;
                if (!ClusterProjection.projectionBusy && ClusterProjection.isProjectionActive(projectionContext) && projectionContext.getSharedPreferences("nav", 0).getBoolean("projection_shifted", false)) {
                    if (ClusterHostActivity.instance == null) {
                        LifecycleLog.appendLog(projectionContext, "ClusterProjection: приложение перезапускалось, окна-рамки на приборке нет - возвращаю обычную приборку");
                        try {
                            ClusterProjection.stopProjection(projectionContext, tester, true);
                        } catch (Throwable th6) {
                        }
                    }
                }
            }
        }
        // A local copy of the volatile field is used, so a concurrent null cannot land between the
        // check and the call.
        AutomationEngine listener = this.listener;
        if (listener != null) {
            // Rules are evaluated even when sample is null, for example when the client is
            // unbound.
            listener.evaluateRules(sample, new ValueProvider(3, this));
        }
        if (z3) {
            NavEngine.syncJournal(NavEngine.INSTANCE, this.service);
        }
    }

    public final void ensureNotificationListener() {
        FloatingMicService floatingMicService = this.service;
        // The setting may be null when no listener was ever enabled, so it is read as empty.
        String string = Settings.Secure.getString(floatingMicService.getContentResolver(), "enabled_notification_listeners");
        if (string == null) {
            string = "";
        }
        String packageName = floatingMicService.getPackageName();
        // Returns early when the listener is already enabled, so the shell is used only when
        // needed.
        if (StringUtils.contains(string, packageName, false)) {
            return;
        }
        connectVehicle();
        ShizukuVehicleClient shizukuVehicleClient = this.vehicleTester;
        if (shizukuVehicleClient.isBound()) {
            try {
                String packageName2 = floatingMicService.getPackageName();
                String str = packageName2.concat("/com.fennerex.offline.nav.YandexNaviListener");
                // The shell script first allows the listener. It then leaves the setting alone if
                // it already contains the component, writes just the component if the setting is
                // empty or "null", and otherwise appends it after a colon. Shell failures are
                // swallowed.
                shizukuVehicleClient.runShellCommand(IndentTrimmer.trimIndent("\n            cmd notification allow_listener \"" + str + "\"\n            cur=$(settings get secure enabled_notification_listeners)\n            case \"$cur\" in\n              *\"" + str + "\"*) ;;\n              \"\"|null) settings put secure enabled_notification_listeners \"" + str + "\" ;;\n              *) settings put secure enabled_notification_listeners \"$cur:" + str + "\" ;;\n            esac\n        "));
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Starts at most one connection attempt. An already bound client or an attempt in progress
     * returns at once. If Shizuku is alive but permission is missing, nothing starts and
     * connecting stays false.
     */
    public final void connectVehicle() {
        if (this.vehicleTester.isBound() || this.connecting) {
            return;
        }
        boolean z = false;
        try {
            // A throwing ping counts as Shizuku being unavailable.
            z = Shizuku.pingBinder();
        } catch (Throwable th) {
        }
        if (!z) {
            // Without Shizuku, retry the fallback connection at most every 15 seconds.
            long currentTimeMillis = System.currentTimeMillis();
            // Example: an attempt at t=0 s blocks the calls at 10 s, and a call at 16 s tries
            // again. Only this fallback path updates lastConnectAttempt.
            if (currentTimeMillis - this.lastConnectAttempt >= 15000L) {
                this.lastConnectAttempt = currentTimeMillis;
                this.connecting = true;
                new Thread(new ClusterActionTask(5, this)).start();
            }
        } else if (ShizukuVehicleClient.hasShizukuPermission()) {
            this.connecting = true;
            // The bind reports through CommandRunner(2); a separate "vehicle-connect-timeout"
            // thread runs ClusterActionTask(6) alongside it.
            this.vehicleTester.bindService(new CommandRunner(2, this));
            new Thread(new ClusterActionTask(6, this), "vehicle-connect-timeout").start();
        }
    }

    public final void executeCommand(CommandEntry commandEntry) {
        CommandAction commandAction = commandEntry.action;
        // Set before anything else so every branch and queued task labels its work with this
        // command's first phrase.
        this.lastTarget = (String) CollectionUtils.first(commandEntry.phrases);
        Objects.toString(CollectionUtils.first(commandEntry.phrases));
        CommandVocabulary commandVocabulary = this.undoHistory;
        long currentTimeMillis = System.currentTimeMillis();
        // Updated under the vocabulary's lock so the undo record and the registry change together.
        // Types listed in simpleCommands leave undo untouched.
        synchronized (commandVocabulary) {
            String str2 = commandEntry.action.type;
            if (!CommandVocabulary.simpleCommands.contains(str2)) {
                // A command with a fixed reply gets a ReplyRecord, so undoing it only repeats the
                // message.
                String buildCommandReply = UpdateHelper.buildCommandReply(commandEntry);
                if (buildCommandReply != null) {
                    commandVocabulary.listener = new ReplyRecord(currentTimeMillis, (String) CollectionUtils.first(commandEntry.phrases), buildCommandReply);
                } else {
                    String buildCacheKey = UpdateHelper.buildCacheKey(commandEntry.action);
                    // The entry stored earlier under the same cache key becomes what undo replays,
                    // and this entry replaces it. Example: two commands sharing a key, first A
                    // then B; undoing B reruns A.
                    CommandEntry previous = buildCacheKey != null ? (CommandEntry) commandVocabulary.registry.get(buildCacheKey) : null;
                    if (buildCacheKey != null) {
                        commandVocabulary.registry.put(buildCacheKey, commandEntry);
                    }
                    commandVocabulary.listener = new TimedCommand(commandEntry, previous, currentTimeMillis);
                }
            }
        }
        // Runs after the block above, so for rotation the saved orientation replaces any record
        // stored there, and undo can rotate back.
        if (Checks.areEqual(commandAction.type, "pad_rotation")) {
            try {
                CommandVocabulary history = this.undoHistory;
                boolean landscape = isLandscape();
                history.setListener(new Rotation(System.currentTimeMillis(), landscape));
            } catch (Throwable th) {
            }
        }
        String str3 = commandAction.type;
        dispatch:
        switch (str3.hashCode()) {
            case -2015222201:
                if (str3.equals("scene_switch")) {
                    FloatingMicService floatingMicService = this.service;
                    Integer num = commandAction.scene;
                    if (num != null) {
                        int intValue = num.intValue();
                        Integer num2 = commandAction.state;
                        // Scene state 1 means on, and null or any other value means off; the
                        // position defaults to 3 when absent.
                        boolean z2 = num2 != null && num2.intValue() == 1;
                        Integer position = commandAction.getPosition();
                        SunServiceConnection.switchScene(floatingMicService, intValue, z2, position != null ? position.intValue() : 3);
                    }
                }
                break;
            case -1831969397:
                if (str3.equals("adapt_raw")) {
                    // adapt_raw needs both a property and a state; the write runs on
                    // CarApiProvider's executor.
                    Integer num3 = commandAction.property;
                    if (num3 != null) {
                        int intValue2 = num3.intValue();
                        FloatingMicService floatingMicService2 = this.service;
                        int i2 = commandAction.zone;
                        Integer num4 = commandAction.state;
                        if (num4 != null) {
                            CarApiProvider.executor.execute(new CarSettingWriter(floatingMicService2, intValue2, i2, num4.intValue()));
                        }
                    }
                }
                break;
            case -1831968315:
                if (str3.equals("adapt_set")) {
                    adaptSet(commandAction);
                }
                break;
            case -1574007074:
                if (str3.equals("nav_cluster")) {
                    connectVehicle();
                    FloatingMicService floatingMicService3 = this.service;
                    Integer num5 = commandAction.state;
                    // Cluster navigation is on only when state is 1; the connect attempt runs
                    // first so the client may be bound by the time it is used.
                    AppUtils.Companion.setNavigationEnabled(floatingMicService3, "cluster", num5 != null && num5.intValue() == 1, this.vehicleTester);
                }
                break;
            case -1552239171:
                if (str3.equals("volume_set")) {
                    volumeSet(commandAction);
                }
                break;
            case -1338922126:
                if (str3.equals("screen_power")) {
                    new Thread(new DeviceActionTask(this, Checks.areEqual(commandAction.what, ""), 2)).start();
                }
                break;
            case -1261329207:
                // "unimplemented" commands are ignored
                break;
            case -1253430362:
                if (str3.equals("battery_report")) {
                    batteryReport(commandAction);
                }
                break;
            case -1190355774:
                if (str3.equals("translation_overlay")) {
                    translationOverlay(commandAction);
                }
                break;
            case -1152253206:
                if (str3.equals("device_method")) {
                    deviceMethod(commandAction);
                }
                break;
            case -1106956106:
                if (str3.equals("battery_widget")) {
                    batteryWidget(commandAction);
                }
                break;
            case -1001950485:
                if (str3.equals("nav_projection")) {
                    Integer num = commandAction.state;
                    // Without a bound client the toast is shown and nothing is started, unlike
                    // nav_cluster, which proceeds anyway.
                    boolean enable = num != null && num.intValue() == 1;
                    connectVehicle();
                    if (!this.vehicleTester.isBound()) {
                        OverlayToast.show(this.service, "Навигатор на приборке", "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.", 8000L);
                        break;
                    }
                    String mode = commandAction.what;
                    ClusterMapMode mapMode = null;
                    // Linear search for the mode key; an unknown or null mode leaves mapMode null,
                    // and it is passed on that way.
                    for (ClusterMapMode clusterMapMode : ClusterMapMode.values()) {
                        if (clusterMapMode.key.equals(mode)) {
                            mapMode = clusterMapMode;
                            break;
                        }
                    }
                    new Thread(new ProjectionTask(this, enable, mapMode)).start();
                }
                break;
            case -981727425:
                if (str3.equals("call_contact")) {
                    callContact(commandAction);
                }
                break;
            case -969897442:
                if (str3.equals("radio_set")) {
                    FloatingMicService floatingMicService4 = this.service;
                    Integer num6 = commandAction.state;
                    // Radio state 1 means on. Every error from the wifi or Bluetooth calls is
                    // swallowed, so a failed toggle is silent.
                    boolean enable = num6 != null && num6.intValue() == 1;
                    try {
                        String str4 = commandAction.target;
                        if (Checks.areEqual(str4, "wifi")) {
                            // In system mode wifi is toggled through a DeviceActionTask on
                            // ExecutorHolder's executor; otherwise WifiManager is called directly.
                            if (AdbPermissions.isSystemMode()) {
                                ExecutorHolder.executor.execute(new DeviceActionTask(enable, floatingMicService4, 4));
                            } else {
                                Object systemService = floatingMicService4.getApplicationContext().getSystemService("wifi");
                                ((WifiManager) systemService).setWifiEnabled(enable);
                            }
                        } else if (Checks.areEqual(str4, "bluetooth")) {
                            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                            // A null default adapter, meaning no Bluetooth on the device, makes
                            // the command do nothing.
                            if (defaultAdapter != null) {
                                if (enable) {
                                    defaultAdapter.enable();
                                } else {
                                    defaultAdapter.disable();
                                }
                            }
                        }
                    } catch (Throwable th2) {
                    }
                }
                break;
            case -956428855:
                if (str3.equals("adapt_step")) {
                    // adapt_step needs a function, a base and a recognised direction; anything
                    // missing or unknown ends the command with no effect.
                    Integer num7 = commandAction.function;
                    if (num7 == null) {
                        break;
                    }
                    int intValue4 = num7.intValue();
                    Integer num8 = commandAction.base;
                    if (num8 == null) {
                        break;
                    }
                    int intValue5 = num8.intValue();
                    String str5 = commandAction.direction;
                    int i4;
                    if (Checks.areEqual(str5, "")) {
                        i4 = 1;
                    } else if (Checks.areEqual(str5, "down")) {
                        i4 = -1;
                    } else {
                        break;
                    }
                    FloatingMicService floatingMicService5 = this.service;
                    int i5 = commandAction.zone;
                    Integer num9 = commandAction.min;
                    // Bounds default to 1 and 9 when absent, so an action with no min or max steps
                    // within 1 to 9.
                    int intValue6 = num9 != null ? num9.intValue() : 1;
                    Integer num10 = commandAction.max;
                    int intValue7 = num10 != null ? num10.intValue() : 9;
                    CarApiProvider.executor.execute(new CarStepWriter(floatingMicService5, intValue4, i5, intValue5, intValue6, intValue7, i4));
                }
                break;
            case -810883302:
                if (str3.equals("volume")) {
                    String str6 = commandAction.direction;
                    boolean g;
                    // An unrecognised direction breaks out with no change; otherwise both volume
                    // strategies get the same direction flag.
                    if (Checks.areEqual(str6, "")) {
                        g = true;
                    } else if (Checks.areEqual(str6, "down")) {
                        g = false;
                    } else {
                        break;
                    }
                    volumeWithFallback(new ColorMapper(0, g), new VolumeOrColorAction(this, g, 0));
                }
                break;
            case -604378905:
                if (str3.equals("vehicle_writes")) {
                    vehicleWrites(commandAction);
                }
                break;
            case -507810857:
                if (str3.equals("hud_adjust")) {
                    String str7 = commandAction.what;
                    if (str7 == null) {
                        break;
                    }
                    // Headlamp directions get a HeadlampAdjuster with up true or false; any other
                    // name goes to GuardTask(8) with the name. Both wait in requestQueue.
                    if (!str7.equals("headlamp_up") && !str7.equals("headlamp_down")) {
                        this.requestQueue.enqueue(this.lastTarget, false, new GuardTask(this, 8, str7));
                        break;
                    }
                    this.requestQueue.enqueue(this.lastTarget, false, new HeadlampAdjuster(this, str7.equals("headlamp_up")));
                }
                break;
            case -503637193:
                if (str3.equals("warning_report")) {
                    connectVehicle();
                    // The report needs a bound client; without one only the no-connection toast is
                    // shown.
                    if (!this.vehicleTester.isBound()) {
                        OverlayToast.show(this.service, "", "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.", 8000L);
                        break;
                    }
                    new Thread(new ClusterActionTask(2, this)).start();
                }
                break;
            case -482161830:
                if (str3.equals("close_app")) {
                    String str8 = commandAction.category;
                    String string2;
                    // The user's choice stored as app_choice_<category> wins over the action's
                    // package; for example, category music reads app_choice_music. With neither,
                    // the command does nothing.
                    if (str8 == null || (string2 = this.service.getSharedPreferences("voice_prefs", 0).getString("app_choice_".concat(str8), null)) == null) {
                        string2 = commandAction.packageName;
                        if (string2 == null) {
                            break;
                        }
                    }
                    new Thread(new BackgroundTask2(this, commandAction, string2, 3)).start();
                }
                break;
            case -179908303:
                if (str3.equals("split_screen")) {
                    String str10 = commandAction.what;
                    if (str10 == null) {
                        // A missing mode defaults to "current".
                        str10 = "current";
                    }
                    new Thread(new BatteryStatusTask(this, str10, 2)).start();
                }
                break;
            case -134229624:
                if (str3.equals("vehicle_property")) {
                    vehiclePropertyWrite(commandAction);
                }
                break;
            case -115215810:
                if (str3.equals("wind_level_relative")) {
                    windLevelRelative(commandAction);
                }
                break;
            case -60698623:
                if (str3.equals("open_screen")) {
                    AppUtils.Companion.openModuleScreen(this.service, commandAction.what);
                }
                break;
            case 3198785:
                if (str3.equals("help")) {
                    Integer num = commandAction.state;
                    // Only state 1 opens the help screen as a new task; any other state closes the
                    // open instance, if one exists.
                    if (num == null || num.intValue() != 1) {
                        Activity activity = HelpActivity.instance;
                        if (activity != null) {
                            activity.finish();
                        }
                        break;
                    }
                    Intent intent = new Intent(this.service, (Class<?>) HelpActivity.class).addFlags(268435456);
                    this.service.startActivity(intent);
                }
                break;
            case 3594468:
                if (str3.equals("undo")) {
                    UndoRecord undoRecord = this.undoHistory.listener;
                    // A record is honoured for 15 minutes (900000 ms); one from 16 minutes ago
                    // falls through to the "nothing to undo" toast.
                    if (undoRecord != null && System.currentTimeMillis() - undoRecord.getTimestamp() <= 900000L) {
                        undoRecord.toString();
                        if (undoRecord instanceof ReplyRecord) {
                            ReplyRecord replyRecord = (ReplyRecord) undoRecord;
                            // A reply command cannot be reversed, so its phrase and reply are only
                            // shown again.
                            OverlayToast.show(this.service, "", Strings.concat4("Последней была «", replyRecord.phrase, "", replyRecord.reply), 5000L);
                            break;
                        }
                        if (undoRecord instanceof VolumeChange) {
                            // A volume change is restored on its own thread through TaskRunner(9).
                            new Thread(new TaskRunner(this, 9, undoRecord)).start();
                            break;
                        }
                        if (undoRecord instanceof WindSample) {
                            // A wind record is restored through the request queue, like the
                            // original write.
                            this.requestQueue.enqueue(this.lastTarget, false, new GuardTask(this, 7, undoRecord));
                            break;
                        }
                        if (undoRecord instanceof Rotation) {
                            List listOf = SharedHelpers.singletonList("");
                            String str11 = ((Rotation) undoRecord).landscape ? "landscape" : "portrait";
                            // Builds a synthetic pad_rotation command with the saved orientation
                            // and runs it. That run saves the current orientation first, so a
                            // second undo rotates back again.
                            CommandAction commandAction2 = new CommandAction("pad_rotation", null, null, null, null, null, null, null, null, null, null, false, null, null, null, 0, null, null, null, null, null, null, null, null, null, null, 0L, str11, null, null, null, null, null, -134217730, 1);
                            executeCommand(new CommandEntry(listOf, commandAction2, null));
                            break;
                        }
                        if (undoRecord instanceof TimedCommand) {
                            TimedCommand timedCommand = (TimedCommand) undoRecord;
                            DispatchTask2 dispatchTask2 = this.commandSource;
                            List entries;
                            if (dispatchTask2 != null) {
                                // All known commands are read once here; opposite commands are
                                // searched in this list.
                                entries = (List) dispatchTask2.invoke();
                            } else {
                                entries = null;
                            }
                            if (entries == null) {
                                entries = EmptyItems.LIST;
                            }
                            List offPrefixes = CommandVocabulary.keywordSetC;
                            String str15 = "off";
                            CommandEntry entry = timedCommand.command;
                            CommandAction commandAction3 = entry.action;
                            List list = entry.extras;
                            List phrases = entry.phrases;
                            String str12 = "" + CollectionUtils.first(phrases) + "";
                            String str13 = commandAction3.type;
                            Integer iVar3 = commandAction3.state;
                            String str14 = commandAction3.what;
                            DiagnosticsReport outcome;
                            if (Checks.areEqual(str13, "split_screen")) {
                                // Swap is its own inverse and runs again. An already removed split
                                // cannot be undone. Any other split looks for the command whose
                                // what is "off".
                                if (Checks.areEqual(str14, "swap")) {
                                    outcome = new RunTextAction(entry);
                                } else if (!Checks.areEqual(str14, "off")) {
                                    CommandEntry commandEntry3 = null;
                                    Iterator it = entries.iterator();
                                    while (it.hasNext()) {
                                        CommandEntry commandEntry2 = (CommandEntry) it.next();
                                        if (Checks.areEqual(commandEntry2.action.type, "split_screen") && Checks.areEqual(commandEntry2.action.what, "off")) {
                                            commandEntry3 = commandEntry2;
                                            break;
                                        }
                                    }
                                    if (commandEntry3 != null) {
                                        outcome = new RunTextAction(commandEntry3);
                                    } else {
                                        outcome = new UndoMessage("Не нашёл команду «убери разделение».");
                                    }
                                } else {
                                    outcome = new UndoMessage("Разделение уже убрано. Скажите, какие приложения поставить рядом.");
                                }
                            } else if (Checks.areEqual(str13, "screen_power")) {
                                // The target value is the opposite of the original screen state. A
                                // matching command is used if one exists; otherwise the original
                                // phrase is rerun with what replaced.
                                if (Checks.areEqual(str14, "off")) {
                                    str15 = "";
                                }
                                CommandEntry commandEntry5 = null;
                                Iterator it2 = entries.iterator();
                                while (it2.hasNext()) {
                                    CommandEntry commandEntry4 = (CommandEntry) it2.next();
                                    if (Checks.areEqual(commandEntry4.action.type, "screen_power") && Checks.areEqual(commandEntry4.action.what, str15)) {
                                        commandEntry5 = commandEntry4;
                                        break;
                                    }
                                }
                                if (commandEntry5 != null) {
                                    outcome = new RunTextAction(commandEntry5);
                                } else {
                                    outcome = new RunTextAction(new CommandEntry(phrases, CommandAction.copyWith$default(commandAction3, null, str15, -134217729), list));
                                }
                            } else if (CommandVocabulary.widgetCommands.contains(str13) && (iVar3 != null && iVar3.intValue() == 0 || iVar3 != null && iVar3.intValue() == 1)) {
                                int intValue7 = 1 - iVar3.intValue();
                                CommandEntry commandEntry7 = null;
                                Iterator it3 = entries.iterator();
                                while (it3.hasNext()) {
                                    CommandEntry commandEntry6 = (CommandEntry) it3.next();
                                    CommandAction commandAction4 = commandEntry6.action;
                                    if (!Checks.areEqual(commandAction4.type, str13)) {
                                        continue;
                                    }
                                    Integer iVar4 = commandAction4.state;
                                    if (iVar4 != null && iVar4.intValue() == intValue7 && Checks.areEqual(commandAction4.target, commandAction3.target) && Checks.areEqual(commandAction4.what, str14) && Checks.areEqual(commandAction4.scene, commandAction3.scene) && UpdateHelper.buildCommandReply(commandEntry6) == null) {
                                        commandEntry7 = commandEntry6;
                                        break;
                                    }
                                }
                                if (commandEntry7 != null) {
                                    outcome = new RunTextAction(commandEntry7);
                                } else {
                                    outcome = new RunTextAction(new CommandEntry(phrases, CommandAction.copyWith$default(commandAction3, Integer.valueOf(intValue7), null, -513), list));
                                }
                            } else {
                                // Otherwise the command saved under the same cache key is
                                // replayed; only when there is none is an opposite phrase
                                // searched.
                                CommandEntry previous = timedCommand.previous;
                                if (previous == null) {
                                    // Look for the same phrase with the opposite leading verb.
                                    HashMap map = new HashMap<>();
                                    for (CommandEntry candidate : (List<CommandEntry>) entries) {
                                        for (String phrase : (List<String>) candidate.phrases) {
                                            // Keys are lowercase phrases; putIfAbsent keeps the
                                            // first entry in list order for duplicate phrases.
                                            map.putIfAbsent(phrase.toLowerCase(Locale.ROOT), candidate);
                                        }
                                    }
                                    CommandEntry opposite = null;
                                    search:
                                    for (String phrase : (List<String>) phrases) {
                                        String lower = phrase.toLowerCase(Locale.ROOT);
                                        // Splits each phrase into at most two parts, a leading
                                        // verb and the rest. A phrase of one word cannot be
                                        // reversed and is skipped.
                                        List words = StringUtils.split(StringUtils.trim(lower).toString(), new char[]{}, 2);
                                        if (words.size() >= 2) {
                                            String verb = (String) words.get(0);
                                            String rest = (String) words.get(1);
                                            List prefixes = CommandVocabulary.keywordSetB;
                                            // A verb from keywordSetB is matched against
                                            // keywordSetC prefixes and the reverse; a verb in
                                            // neither set skips the phrase.
                                            if (prefixes.contains(verb)) {
                                                prefixes = offPrefixes;
                                            } else if (!offPrefixes.contains(verb)) {
                                                continue;
                                            }
                                            Iterator it4 = prefixes.iterator();
                                            while (it4.hasNext()) {
                                                CommandEntry candidate = (CommandEntry) map.get((String) it4.next() + " " + rest);
                                                // A candidate must be a different entry with a
                                                // different action and no fixed reply, so undo never
                                                // reruns the same command.
                                                if (candidate != null && candidate != entry && !candidate.action.equals(entry.action) && UpdateHelper.buildCommandReply(candidate) == null) {
                                                    opposite = candidate;
                                                    break search;
                                                }
                                            }
                                        }
                                    }
                                    if (opposite != null) {
                                        outcome = new RunTextAction(opposite);
                                    } else {
                                        // Nothing found: the user is asked to say the wanted
                                        // value.
                                        outcome = new UndoMessage(Strings.concat3("Не знаю, как было до ", str12, ". Скажите нужное значение."));
                                    }
                                } else {
                                    outcome = new RunTextAction(previous);
                                }
                            }
                            if (outcome instanceof UndoMessage) {
                                OverlayToast.show(this.service, "", ((UndoMessage) outcome).message, 5000L);
                                break;
                            }
                            if (outcome instanceof RunTextAction) {
                                RunTextAction runTextAction = (RunTextAction) outcome;
                                // Announces the chosen command for 3 seconds, then runs it. That
                                // run saves its own undo record, so undoing again reverses the
                                // undo.
                                OverlayToast.show(this.service, "", "Выполняю «" + CollectionUtils.first(runTextAction.command.phrases) + "", 3000L);
                                executeCommand(runTextAction.command);
                                break;
                            }
                            Diagnostics.unreachable();
                            return;
                        }
                        Diagnostics.unreachable();
                        return;
                    }
                    // Shown when there is no record or the record is older than 15 minutes.
                    OverlayToast.show(this.service, "", "Нечего возвращать: недавних команд не было.", 4000L);
                }
                break;
            case 94750088:
                if (str3.equals("click")) {
                    String obj4 = commandAction.target;
                    if (obj4 == null) {
                        break;
                    }
                    AccessibilityService voiceAccessibilityService = VoiceAccessibilityService.instance;
                    // Clicking needs the accessibility service; if it is off, the user is sent to
                    // automatic setup.
                    if (voiceAccessibilityService == null) {
                        OverlayToast.show(this.service, "Не выполнено", "Специальные возможности выключены. Нажмите «Настроить автоматически» на главном экране.", 8000L);
                        break;
                    }
                    AccessibilityNodeInfo rootInActiveWindow = voiceAccessibilityService.getRootInActiveWindow();
                    if (rootInActiveWindow == null) {
                        break;
                    }
                    List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText = rootInActiveWindow.findAccessibilityNodeInfosByText(obj4);
                    // Takes the first node whose text matches; no window or no match makes the
                    // command do nothing.
                    AccessibilityNodeInfo accessibilityNodeInfo = (AccessibilityNodeInfo) CollectionUtils.firstOrNull(findAccessibilityNodeInfosByText);
                    if (accessibilityNodeInfo == null) {
                        break;
                    }
                    // The click goes to the nearest clickable ancestor, because text nodes are
                    // often not clickable themselves. 16 is ACTION_CLICK.
                    AccessibilityNodeInfo n = VoiceAccessibilityService.findClickableAncestor(accessibilityNodeInfo);
                    if (n == null) {
                        n = accessibilityNodeInfo;
                    }
                    n.performAction(16);
                }
                break;
            case 109403696:
                if (str3.equals("shell")) {
                    shellCommand(commandAction);
                }
                break;
            case 110364485:
                if (str3.equals("timer")) {
                    new Thread(new ForegroundTask(this, commandAction, 0)).start();
                }
                break;
            case 192377302:
                if (str3.equals("go_home")) {
                    // Goes to the launcher through the standard MAIN/HOME intent; start errors are
                    // ignored.
                    Intent addFlags = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addFlags(268435456);
                    try {
                        this.service.startActivity(addFlags);
                    } catch (Exception e2) {
                    }
                }
                break;
            case 473019235:
                if (str3.equals("nav_projection_adjust")) {
                    new Thread(new ForegroundTask(this, commandAction, 1)).start();
                }
                break;
            case 546749333:
                if (str3.equals("launch_app")) {
                    Context floatingMicService = this.service;
                    String str = commandAction.category;
                    // Package order: the user's saved choice for the category, then the first
                    // listed package that is installed, then the first listed package even if not
                    // installed. A missing launch intent later reports it as not installed.
                    String string = str != null ? floatingMicService.getSharedPreferences("voice_prefs", 0).getString("app_choice_".concat(str), null) : null;
                    String packageName = string;
                    if (string == null) {
                        String packages = commandAction.packageName;
                        if (packages != null) {
                            List list = StringUtils.split(packages, new char[]{}, 6);
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                String candidate = (String) it.next();
                                try {
                                    // getPackageInfo throws for packages not installed, which
                                    // moves the loop on to the next candidate.
                                    floatingMicService.getPackageManager().getPackageInfo(candidate, 0);
                                    packageName = candidate;
                                    break;
                                } catch (Throwable th) {
                                }
                            }
                            if (packageName == null) {
                                packageName = (String) CollectionUtils.first(list);
                            }
                        }
                    }
                    if (packageName == null) {
                        OverlayToast.show(this.service, "Не выполнено", "Приложение для этой команды не выбрано. Выберите его на странице «Приложения».", 8000L);
                        break;
                    }
                    Intent launchIntentForPackage = floatingMicService.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntentForPackage == null) {
                        OverlayToast.show(this.service, "Не выполнено", "Приложение для этой команды не установлено. Выберите другое на странице «Приложения».", 8000L);
                        break;
                    }
                    launchIntentForPackage.addFlags(268435456);
                    try {
                        floatingMicService.startActivity(launchIntentForPackage);
                        // Music launches are saved as last_media_player, which media_key commands
                        // target later.
                        if (Checks.areEqual(str, "music") || Checks.areEqual(str, "btmusic")) {
                            floatingMicService.getSharedPreferences("voice_prefs", 0).edit().putString("last_media_player", packageName).apply();
                        }
                        if (commandAction.autoplay) {
                            // Autoplay is attempted only after a successful start, on its own
                            // thread.
                            new Thread(new BatteryStatusTask(this, packageName, 3)).start();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 724332926:
                if (str3.equals("custom_macro")) {
                    Invokable xrVar = this.macroResolver;
                    Iterable iterable = commandAction.macro;
                    if (iterable == null) {
                        iterable = EmptyItems.LIST;
                    }
                    ArrayList arrayList = new ArrayList();
                    for (String str17 : (Iterable<String>) iterable) {
                        // Phrases the resolver cannot map are dropped without notice.
                        CommandEntry commandEntry8 = xrVar != null ? (CommandEntry) xrVar.invoke(str17) : null;
                        if (commandEntry8 != null) {
                            arrayList.add(commandEntry8);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it4 = arrayList.iterator();
                    while (it4.hasNext()) {
                        Object next2 = it4.next();
                        // Nested custom macros are filtered out, so a macro can never start itself
                        // or another macro.
                        if (!Checks.areEqual(((CommandEntry) next2).action.type, "custom_macro")) {
                            arrayList2.add(next2);
                        }
                    }
                    if (arrayList2.isEmpty()) {
                        OverlayToast.show(this.service, "Своя команда", "Нечего выполнять: команды из неё не найдены", 8000L);
                        break;
                    }
                    int i = 0;
                    for (Object obj5 : arrayList2) {
                        int i6 = i + 1;
                        if (i < 0) {
                            ArrayUtils.throwIndexOverflow();
                            throw null;
                        }
                        // Macro steps run 1.5 seconds apart.
                        this.handler.postDelayed(new TaskRunner(this, 8, (CommandEntry) obj5), i * 1500L);
                        i = i6;
                    }
                }
                break;
            case 940475818:
                if (str3.equals("pad_rotation")) {
                    new Thread(new ForegroundTask(this, commandAction, 2)).start();
                }
                break;
            case 1183243985:
                if (str3.equals("diag_scan")) {
                    connectVehicle();
                    // The scan needs a bound client and otherwise only shows the no-connection
                    // toast.
                    if (!this.vehicleTester.isBound()) {
                        OverlayToast.show(this.service, "", "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.", 8000L);
                        break;
                    }
                    new Thread(new ClusterActionTask(3, this)).start();
                }
                break;
            case 1184492242:
                if (str3.equals("engine_hours")) {
                    new Thread(new ClusterActionTask(0, this)).start();
                }
                break;
            case 1270044999:
                if (str3.equals("snapshot_archive")) {
                    connectVehicle();
                    // A connect attempt is made, but the archive task starts whether or not the
                    // client is bound.
                    new Thread(new ClusterActionTask(4, this)).start();
                }
                break;
            case 1394837645:
                if (str3.equals("wind_level")) {
                    windLevel(commandAction);
                }
                break;
            case 1470920358:
                if (str3.equals("volume_set_raw")) {
                    Integer iVar5 = commandAction.state;
                    if (iVar5 != null) {
                        int intValue8 = iVar5.intValue();
                        UnitFunction unitFunction = new UnitFunction(intValue8, this);
                        // Same two-strategy volume path as volume_set; the raw state is passed to
                        // UnitFunction unchanged.
                        volumeWithFallback(new CommandFunction(unitFunction, 1), new EnumPickerListener(this, 4, unitFunction));
                    }
                }
                break;
            case 1708233620:
                if (str3.equals("sentry_switch")) {
                    FloatingMicService floatingMicService6 = this.service;
                    Integer num11 = commandAction.state;
                    boolean enable = num11 != null && num11.intValue() == 1;
                    Context applicationContext = floatingMicService6.getApplicationContext();
                    // The connector carries the wanted state and is bound with flag 1
                    // (BIND_AUTO_CREATE); bind errors are ignored.
                    ServiceConnector dg = new ServiceConnector(applicationContext, enable);
                    try {
                        applicationContext.bindService(new Intent("com.zeekr.intent.action.SwitchSevice").setPackage(""), dg, 1);
                    } catch (Throwable th3) {
                    }
                }
                break;
            case 1725037378:
                if (str3.equals("end_call")) {
                    new Thread(new ClusterActionTask(1, this)).start();
                }
                break;
            case 1730094043:
                if (str3.equals("")) {
                    connectVehicle();
                    FloatingMicService floatingMicService7 = this.service;
                    Integer num12 = commandAction.state;
                    AppUtils.Companion.setNavigationEnabled(floatingMicService7, "", num12 != null && num12.intValue() == 1, this.vehicleTester);
                }
                break;
            case 1927918188:
                if (str3.equals("warning_watch")) {
                    Integer num13 = commandAction.state;
                    // The choice is saved before starting or stopping. The data supplier is set
                    // only when turning the watch on.
                    boolean z3 = num13 != null && num13.intValue() == 1;
                    if (z3) {
                        connectVehicle();
                        WarningWatcher.dataSupplier = this.warningCallback;
                    }
                    WarningWatcher warningWatcher2 = WarningWatcher.INSTANCE;
                    Context applicationContext2 = this.service.getApplicationContext();
                    applicationContext2.getApplicationContext().getSharedPreferences("warning_watch", 0).edit().putBoolean("", z3).apply();
                    if (z3) {
                        warningWatcher2.start(applicationContext2);
                        break;
                    }
                    warningWatcher2.stop();
                    OverlayToast.show(applicationContext2, "Слежение за предупреждениями", "Выключено.", 4000L);
                }
                break;
            case 1970005256:
                if (str3.equals("vehicle_property_group")) {
                    vehiclePropertyGroup(commandAction);
                }
                break;
            case 2140777348:
                if (str3.equals("media_key")) {
                    FloatingMicService floatingMicService8 = this.service;
                    String str18 = commandAction.key;
                    if (str18 != null) {
                        MediaAction mediaKey;
                        // Only the four known key names map to an action; any other name leaves
                        // the whole dispatch switch through the labelled break.
                        switch (str18) {
                            case "previous":
                                mediaKey = MediaAction.PREVIOUS;
                                break;
                            case "next":
                                mediaKey = MediaAction.NEXT;
                                break;
                            case "play":
                                mediaKey = MediaAction.PLAY;
                                break;
                            case "pause":
                                mediaKey = MediaAction.PAUSE;
                                break;
                            default:
                                break dispatch;
                        }
                        // The target is the last launched media app, else the chosen music app;
                        // both can be null and are passed on as is.
                        String string3 = floatingMicService8.getSharedPreferences("voice_prefs", 0).getString("last_media_player", null);
                        if (string3 == null) {
                            string3 = floatingMicService8.getSharedPreferences("voice_prefs", 0).getString("app_choice_".concat("music"), null);
                        }
                        new Thread(new BackgroundTask2(this, mediaKey, string3, 4)).start();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and explains why when a guarded action is unsafe at the current speed. No
     * guard, system mode, an unknown or NaN speed, or an unknown guard name all allow the action.
     */
    public final boolean isSpeedAllowed(CommandAction commandAction, String str) {
        String str2 = commandAction.guard;
        if (str2 != null && !AdbPermissions.isSystemMode()) {
            Double d = this.vehicleTester.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
            FloatingMicService floatingMicService = this.service;
            RelaxSettings o = Downloader.loadRelaxSettings(floatingMicService);
            boolean overrideWord = false;
            if (str != null) {
                String normalized = StringUtils.stripChar(StringUtils.trim(str).toString().toLowerCase(Locale.ROOT), ' ');
                overrideWord = normalized.equals("") || normalized.equals("");
            }
            String v = null;
            if (d != null && !Double.isNaN(d.doubleValue())) {
                int hashCode = str2.hashCode();
                if (hashCode != -1856554720) {
                    if (hashCode != -995418615) {
                        // moving80: blocked above windowsLimitKmh unless windowsAnySpeed is set,
                        // or the override word was spoken with closeAnySpeed set. Example: limit
                        // 80 at 95 km/h is blocked.
                        if (hashCode == -99953722 && str2.equals("moving80") && (!overrideWord || !o.closeAnySpeed) && !o.windowsAnySpeed) {
                            int limit = o.windowsLimitKmh;
                            if (d.doubleValue() > limit) {
                                v = Strings.withNumber(limit, "Окна не двигаю на скорости выше ", "");
                            }
                        }
                    } else if (str2.equals("parked") && !o.parkedAnySpeed && d.doubleValue() > 5.0d) {
                        v = "";
                    }
                } else if (str2.equals("sunroof") && !overrideWord && !o.sunroofAnySpeed) {
                    int limit = o.sunroofLimitKmh;
                    if (d.doubleValue() > limit) {
                        v = Strings.withNumber(limit, "Люк и шторку не открываю на скорости выше ", "");
                    }
                }
            }
            if (v != null) {
                OverlayToast.show(floatingMicService, "Не выполнено", v, 8000L);
                // The log shows "?" when the speed could not be read.
                Object speed = d == null ? "?" : d;
                VehicleWriteLog.appendLog(floatingMicService, Strings.builderOf("", str, "\": ", v, " (скорость ").append(speed).append(")").toString());
                return false;
            }
        }
        return true;
    }

    public final void adaptSet(CommandAction commandAction) {
        // A ready steps list is used as is; otherwise one FunctionWrite is built from function,
        // zone, state and floatValue with no delay. With neither, nothing happens.
        List list = commandAction.steps;
        if (list == null) {
            Integer num = commandAction.function;
            if (num == null) {
                return;
            }
            list = SharedHelpers.singletonList(new FunctionWrite(num.intValue(), commandAction.zone, commandAction.state, commandAction.floatValue, 0L));
        }
        CarApiProvider.executor.execute(new TaskRunner(list, 16, this.service));
    }

    public final void batteryReport(CommandAction commandAction) {
        String str = commandAction.what;
        if (str == null) {
            // Defaults to the summary report. The client must be bound, since the report reads
            // vehicle data on its own thread.
            str = "summary";
        }
        connectVehicle();
        if (!this.vehicleTester.isBound()) {
            OverlayToast.show(this.service, "", "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.", 8000L);
            return;
        }
        new Thread(new BatteryStatusTask(this, str, 1)).start();
    }

    public final void batteryWidget(CommandAction commandAction) {
        Integer num = commandAction.state;
        // The data supplier is set before the overlay is enabled, so the widget has a source when
        // it starts.
        boolean z = num != null && num.intValue() == 1;
        if (z) {
            connectVehicle();
            WidgetController.vehicleData = this.warningCallback;
        }
        WidgetController.setOverlayEnabled(this.service, z);
    }

    public final void callContact(CommandAction commandAction) {
        String str = commandAction.what;
        FloatingMicService floatingMicService = this.service;
        ArrayList arrayList = NameFormatter.loadContacts(floatingMicService);
        Contact contact = null;
        if (str != null) {
            // "slotN" picks the contact in slot N; "slot3" picks slot 3. Any other text must equal
            // a contact name exactly. A slot number that cannot be parsed finds no contact.
            if (!StringUtil.startsWith(str, "slot", false)) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Contact candidate = (Contact) arrayList.get(i);
                    if (Checks.areEqual(candidate.name, str)) {
                        contact = candidate;
                        break;
                    }
                }
            } else {
                Integer slot = NumberParsing.parseInt(StringUtils.removePrefix(str, "slot"));
                if (slot != null) {
                    int intValue = slot.intValue();
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        Contact candidate = (Contact) arrayList.get(i);
                        if (candidate.slot == intValue) {
                            contact = candidate;
                            break;
                        }
                    }
                }
            }
        }
        if (contact == null) {
            Label d = NameFormatter.findLabel(str);
            // The missing-contact message names the label's title when there is one, else the text
            // with any "slot" prefix removed, else a generic phrase.
            String title = d != null ? d.title : str != null ? "".concat(StringUtils.removePrefix(str, "slot")) : "этот контакт";
            OverlayToast.show(floatingMicService, "Номер не записан", Strings.concat3("", title, "» номер не задан: Голос → Быстрый набор"), 8000L);
            return;
        }
        OverlayToast.show(floatingMicService, "".concat(contact.getDisplayName()), NameFormatter.formatNumber(contact.number), 8000L);
        // The toast shows who is being dialled; the call itself runs on its own thread through
        // TaskRunner(10).
        new Thread(new TaskRunner(this, 10, contact)).start();
    }

    public final void deviceMethod(CommandAction commandAction) {
        String str = commandAction.className;
        if (str == null) {
            return;
        }
        String argument = commandAction.methodName;
        if (argument == null) {
            return;
        }
        Integer num = commandAction.state;
        if (num == null) {
            return;
        }
        int intValue = num.intValue();
        // Runs only with a bound client; otherwise requireVehicle may retry this action later
        // through RetryCommand(5).
        if (requireVehicle(new RetryCommand(this, commandAction, 5))) {
            this.requestQueue.enqueue(this.lastTarget, false, new SpeedCommandAction(this, str, argument, intValue));
        }
    }

    public final void shellCommand(CommandAction commandAction) {
        String str = commandAction.script;
        // A missing script or an unavailable vehicle ends the command; the script runs on its own
        // thread.
        if (str == null || !requireVehicle(new RetryCommand(this, commandAction, 2))) {
            return;
        }
        new Thread(new BatteryStatusTask(this, str, 0)).start();
    }

    public final void translationOverlay(CommandAction commandAction) {
        FloatingMicService floatingMicService = this.service;
        Intent intent = new Intent(floatingMicService, (Class<?>) TranslationOverlayService.class);
        Integer num = commandAction.state;
        // Any state other than 1 turns translation off and stops the service, with no license
        // check.
        if (num == null || num.intValue() != 1) {
            Downloader.setTranslationEnabled(floatingMicService, false);
            floatingMicService.stopService(intent);
            return;
        }
        // Without a valid license the setting is left untouched and the reason is shown.
        if (!SharedHelpers.hasValidLicense(floatingMicService)) {
            OverlayToast.show(floatingMicService, "Перевод доступен по лицензии", SharedHelpers.licenseMessage(floatingMicService), 8000L);
            return;
        }
        Downloader.setTranslationEnabled(floatingMicService, true);
        floatingMicService.startService(intent);
    }

    public final void vehiclePropertyWrite(CommandAction commandAction) {
        Integer num = commandAction.system;
        Integer num2 = commandAction.event;
        String str = commandAction.sym;
        Integer num3 = commandAction.state;
        // Needs a system, a state, and an event or a symbolic name; a symbolic name takes
        // precedence later in writeVehicleValue.
        if (num != null && (num2 != null || str != null) && num3 != null && requireVehicle(new RetryCommand(this, commandAction, 3))) {
            String str2 = this.lastTarget;
            this.requestQueue.enqueue(str2, StringUtil.startsWith(str2, "", false), new VehiclePropertyLogAction(this, commandAction, str2, num, str, num2, num3));
        }
    }

    public final void vehiclePropertyGroup(CommandAction commandAction) {
        Integer num = commandAction.system;
        List list = commandAction.events;
        Integer num2 = commandAction.state;
        // A group write needs a system, a state and at least one event.
        if (num != null && list != null && !list.isEmpty() && num2 != null && requireVehicle(new RetryCommand(this, commandAction, 6))) {
            String str = this.lastTarget;
            this.requestQueue.enqueue(str, StringUtil.startsWith(str, "", false), new VehicleSetIntTask(this, commandAction, str, list, num2, num));
        }
    }

    public final void vehicleWrites(CommandAction commandAction) {
        List list2 = commandAction.writes;
        // An empty or missing write list does nothing; commandAction.delayMs goes to the task with
        // the list.
        if (list2 == null || list2.isEmpty() || !requireVehicle(new RetryCommand(this, commandAction, 4))) {
            return;
        }
        long j = commandAction.delayMs;
        String str = this.lastTarget;
        this.requestQueue.enqueue(str, StringUtil.startsWith(str, "", false), new VehicleWriteTask(this, commandAction, str, list2, j));
    }

    public final void volumeSet(CommandAction commandAction) {
        Integer num = commandAction.state;
        if (num != null) {
            int intValue = num.intValue();
            // Same path as volume_set_raw, but UnitFunction gets this value through its other
            // constructor.
            UnitFunction unitFunction = new UnitFunction(this, intValue, 1);
            volumeWithFallback(new CommandFunction(unitFunction, 1), new EnumPickerListener(this, 4, unitFunction));
        }
    }

    public final void windLevel(CommandAction commandAction) {
        Integer num = commandAction.state;
        if (num != null) {
            int intValue = num.intValue();
            Integer num2 = commandAction.system;
            if (num2 != null) {
                int intValue2 = num2.intValue();
                Integer num3 = commandAction.event;
                if (num3 == null) {
                    return;
                }
                int intValue3 = num3.intValue();
                // Needs state, system and event; the absolute level then waits in requestQueue
                // like other vehicle writes.
                if (requireVehicle(new RetryCommand(this, commandAction, 1))) {
                    this.requestQueue.enqueue(this.lastTarget, false, new WindLevelTask(this, intValue2, intValue3, intValue, 1));
                }
            }
        }
    }

    public final void windLevelRelative(CommandAction commandAction) {
        String str = commandAction.direction;
        int i;
        // Direction "down" gives -1 and the other recognised value gives +1; any other direction
        // does nothing.
        if (Checks.areEqual(str, "")) {
            i = 1;
        } else if (Checks.areEqual(str, "down")) {
            i = -1;
        } else {
            return;
        }
        Integer num = commandAction.system;
        if (num != null) {
            int intValue = num.intValue();
            Integer num2 = commandAction.event;
            if (num2 == null) {
                return;
            }
            int intValue2 = num2.intValue();
            // The relative step is queued as WindLevelTask variant 0, while absolute levels use
            // variant 1.
            if (requireVehicle(new RetryCommand(this, commandAction, 0))) {
                this.requestQueue.enqueue(this.lastTarget, false, new WindLevelTask(this, i, intValue, intValue2, 0));
            }
        }
    }

    public final boolean isLandscape() {
        // Display 0 is the default display. A square screen counts as portrait, since only a width
        // larger than the height returns true.
        Display display = this.service.getSystemService(DisplayManager.class).getDisplay(0);
        Point point = new Point();
        display.getRealSize(point);
        return point.x > point.y;
    }

    public final void reportNotConnected(String str, boolean z) {
        // z tells apart "still connecting, try again shortly" from "no connection at all"; both
        // are shown for 8 seconds and logged.
        String message = z ? "Связь с машиной ещё устанавливается. Повторите команду через несколько секунд." : "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.";
        FloatingMicService floatingMicService = this.service;
        OverlayToast.show(floatingMicService, "Не выполнено", message, 8000L);
        VehicleWriteLog.appendLog(floatingMicService, "НЕТ СВЯЗИ \"" + str + "\": служебный компонент не подключён" + (z ? " (подключение идёт)" : ""));
    }

    /**
     * Installs the warning and fuel suppliers every time, and restarts the warning watch only if
     * it was saved as turned on.
     */
    public final void restoreWarningWatch() {
        WarningWatcher warningWatcher = WarningWatcher.INSTANCE;
        WarningWatcher.dataSupplier = this.warningCallback;
        NavEngine.fuelSupplier = new ValueProvider(0, this);
        if (this.service.getApplicationContext().getSharedPreferences("warning_watch", 0).getBoolean("", false)) {
            connectVehicle();
            Context applicationContext = this.service.getApplicationContext();
            if (applicationContext.getApplicationContext().getSharedPreferences("warning_watch", 0).getBoolean("", false)) {
                warningWatcher.start(applicationContext);
            }
        }
    }

    /**
     * Returns the maximum volume of stream i, falling back to the music stream (3) when that
     * maximum is zero or less, or when it throws. An exception from the fallback call itself
     * reaches the caller.
     */
    public final int maxVolume(int i) {
        AudioManager audioManager = this.audioManager;
        try {
            Integer valueOf = Integer.valueOf(audioManager.getStreamMaxVolume(i));
            if (valueOf.intValue() <= 0) {
                valueOf = null;
            }
            return valueOf != null ? valueOf.intValue() : audioManager.getStreamMaxVolume(3);
        } catch (Throwable th) {
            return audioManager.getStreamMaxVolume(3);
        }
    }

    /**
     * True only when the client is bound after a connect attempt. z is read after connectVehicle,
     * so an attempt started by that call counts as in progress.
     */
    public final boolean requireVehicle(RetryAction retryAction) {
        connectVehicle();
        if (!this.vehicleTester.isBound()) {
            boolean z = this.connecting;
            if (!this.vehicleTester.isBound()) {
                String str = this.lastTarget;
                // While a connection attempt is running, wait for it and retry instead of failing.
                if (z && !this.connected) {
                    new Thread(new DeferredAction(this, str, retryAction, 0), "vehicle-wait").start();
                    return false;
                }
                // Reached when no attempt is running, or when one already finished without
                // binding.
                reportNotConnected(str, z);
                return false;
            }
        }
        return true;
    }

    /**
     * Writes a vehicle value by symbolic name through setFeature, else by numeric id through
     * setInt. Returns -1000 when the tester binder is missing and -1 when neither name nor id is
     * given.
     */
    public final int writeVehicleValue(int i, String str, Integer num, int i2) {
        ShizukuVehicleClient shizukuVehicleClient = this.vehicleTester;
        if (str != null) {
            return shizukuVehicleClient.setFeature(i, str, i2);
        }
        if (num != null) {
            int intValue = num.intValue();
            IVehicleTester tester = shizukuVehicleClient.service;
            if (tester != null) {
                return tester.setInt(i, intValue, i2);
            }
            return -1000;
        }
        return -1;
    }
}
