/*
 * Runs one device-related action on whatever thread executes it, with the branch chosen by kind,
 * the object it acts on held in target and a single yes/no choice held in flag. Most branches cast
 * target to one particular activity or service and either update that UI or repost its refresh
 * runnables on its Handler. The screen-power, Wi-Fi, journal and navigation branches block the
 * calling thread with sleeps or data loading, so the task belongs on a background thread. Results
 * reach the UI through runOnUiThread or overlay toasts. Any throwable, checked ones included,
 * escapes run unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.fennerex.offline.R;
import com.fennerex.offline.adb.AdbRestoreActivity;
import com.fennerex.offline.battery.BatteryActivity;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.journal.JournalActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.lang.reflect.Proxy;
import java.util.List;

public final class DeviceActionTask implements Runnable {

    /**
     * Cast to a different class in each branch, so it must match kind or run throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Values 0 to 5 select their own branches; any other value falls through to the
     * navigation-settings branch.
     */
    public final int kind;

    /**
     * Read per branch as port open, connection succeeded, turn screen on, Wi-Fi on, sync journal
     * first, or start projection.
     */
    public final boolean flag;

    public DeviceActionTask(Object obj, boolean flag, int kind) {
        this.kind = kind;
        this.target = obj;
        this.flag = flag;
    }

    /**
     * Stores the same three fields as the other constructor with a different parameter order, for
     * a ContextWrapper target.
     */
    public DeviceActionTask(boolean flag, ContextWrapper wrapper, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = wrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    AdbRestoreActivity adbRestoreActivity = (AdbRestoreActivity) this.target;
                    // A finishing activity is left untouched so its status row is not updated
                    // during teardown.
                    if (!adbRestoreActivity.isFinishing()) {
                        boolean open = this.flag;
                        adbRestoreActivity.setStatusRow(R.id.stAdb, R.id.stAdbIcon, open, open ? "открыт" : "закрыт");
                        return;
                    }
                    return;
                case 1:
                    BatteryActivity batteryActivity = (BatteryActivity) this.target;
                    if (!this.flag) {
                        batteryActivity.setBatteryStatus("Не удалось установить связь с машиной.");
                        return;
                    } else {
                        // Refreshes only while the activity is resumed; removing the pending
                        // callback before posting keeps at most one queued copy of the refresh on
                        // this handler.
                        if (batteryActivity.resumed) {
                            Runnable runnable = batteryActivity.refreshTask;
                            Handler handler = batteryActivity.handler;
                            handler.removeCallbacks(runnable);
                            handler.post(runnable);
                            return;
                        }
                        return;
                    }
                case 2:
                    CommandDispatcher commandDispatcher = (CommandDispatcher) this.target;
                    boolean turnOn = this.flag;
                    FloatingMicService floatingMicService = commandDispatcher.service;
                    // Starts the connection, then waits up to 20 × 250 ms = 5 s for the client to
                    // bind; once bound, the remaining iterations skip the sleep.
                    commandDispatcher.connectVehicle();
                    ShizukuVehicleClient shizukuVehicleClient = commandDispatcher.vehicleTester;
                    for (int attempt = 0; attempt < 20; attempt++) {
                        if (!shizukuVehicleClient.isBound()) {
                            Thread.sleep(250L);
                        }
                    }
                    if (!shizukuVehicleClient.isBound()) {
                        OverlayToast.show(floatingMicService, "Экран", "Нет доступа к функциям машины (Shizuku).", 4000L);
                        return;
                    }
                    String result;
                    // Switching off first tries the accessibility button and, after 800 ms,
                    // accepts a backlight state of 0 as off; if the button click or the check
                    // fails it falls back to setBacklight.
                    if (!turnOn) {
                        VoiceAccessibilityService voiceAccessibilityService = VoiceAccessibilityService.instance;
                        if (voiceAccessibilityService != null && voiceAccessibilityService.clickSystemUiButton("screen_off")) {
                            Thread.sleep(800L);
                            if (shizukuVehicleClient.getBacklightState() == 0) {
                                result = "OK:кнопка Screen Off";
                            } else {
                                result = shizukuVehicleClient.setBacklight(false);
                            }
                        } else {
                            result = shizukuVehicleClient.setBacklight(turnOn);
                        }
                    } else {
                        result = shizukuVehicleClient.setBacklight(turnOn);
                    }
                    // The 600 ms pause lets the backlight settle before the state is read; a state
                    // that is still 0 after a turn-on request triggers a wake-up key event through
                    // the shell, with its trimmed output cut to 40 characters.
                    Thread.sleep(600L);
                    int backlightState = shizukuVehicleClient.getBacklightState();
                    if (turnOn && backlightState == 0) {
                        result = "OK:KEYCODE_WAKEUP " + StringUtils.truncate(40, StringUtils.trim(shizukuVehicleClient.runShellCommand("input keyevent KEYCODE_WAKEUP; echo ok")).toString());
                        Thread.sleep(600L);
                        backlightState = shizukuVehicleClient.getBacklightState();
                    }
                    StringBuilder sb = new StringBuilder("ScreenPower: ");
                    sb.append(turnOn ? "включить" : "погасить");
                    sb.append(" -> ");
                    sb.append(result);
                    sb.append(", состояние ");
                    sb.append(backlightState);
                    // Produces a log line such as "ScreenPower: включить -> OK:..., состояние 1".
                    LifecycleLog.appendLog(floatingMicService, sb.toString());
                    // Stay silent only when the command succeeded and the screen state is unknown or as requested.
                    if (StringUtil.startsWith(result, "OK", false) && (backlightState < 0 || (backlightState != 0 ? false : true) == (!turnOn))) {
                        return;
                    }
                    String failure;
                    // A successful command whose state still disagrees reports that the screen did
                    // not change; otherwise the result text is shown without its "ERROR:" prefix.
                    if (StringUtil.startsWith(result, "OK", false)) {
                        failure = Strings.concat("Экран не ", turnOn ? "включился" : "погас", ".");
                    } else {
                        failure = "Не получилось: ".concat(StringUtils.removePrefix(result, "ERROR:"));
                    }
                    OverlayToast.show(floatingMicService, "Экран", failure, 5000L);
                    return;
                case 3:
                    DriveActivity driveActivity = (DriveActivity) this.target;
                    if (!this.flag) {
                        driveActivity.showMessage("Не удалось установить связь с машиной.");
                        return;
                    } else {
                        if (driveActivity.resumed) {
                            DrivePoller drivePoller = driveActivity.pollRunnable;
                            DrivePoller refreshPoller = driveActivity.refreshRunnable;
                            Handler handler = driveActivity.handler;
                            // The refresh runs at once and the poller restarts 500 ms later;
                            // removing both first keeps a single pending copy of each.
                            handler.removeCallbacks(refreshPoller);
                            handler.post(refreshPoller);
                            handler.removeCallbacks(drivePoller);
                            handler.postDelayed(drivePoller, 500L);
                            return;
                        }
                        return;
                    }
                case 4:
                    FloatingMicService micService = (FloatingMicService) this.target;
                    boolean wifiOn = this.flag;
                    // The vendor method takes 3 for on and 1 for off.
                    int wlanMode = wifiOn ? 3 : 1;
                    Boolean switched = null;
                    // The service instance is created once by reflection and cached statically; a
                    // failed creation leaves the cache empty, so the next run tries again.
                    Object connectivity = ExecutorHolder.cachedValue;
                    if (connectivity == null) {
                        try {
                            Class<?> serviceClass = Class.forName("com.yfvet.javaIpcp.service.Connectivity.ConnectivityService");
                            Class<?> listenerClass = Class.forName("com.yfvet.javaIpcp.base.IpcpServiceListener");
                            Object listener = Proxy.newProxyInstance(ExecutorHolder.class.getClassLoader(), new Class[]{listenerClass}, new ListenerProxyHandler());
                            Object service = serviceClass.getConstructor(listenerClass).newInstance(listener);
                            // The 2 s wait after construction comes before the first use; the
                            // class and the instance are cached together because the lookup below
                            // relies on cachedClass.
                            Thread.sleep(2000L);
                            ExecutorHolder.cachedClass = serviceClass;
                            ExecutorHolder.cachedValue = service;
                            connectivity = service;
                        } catch (Throwable e) {
                            e.getCause();
                            connectivity = null;
                        }
                    }
                    if (connectivity != null) {
                        try {
                            Class connectivityClass = ExecutorHolder.cachedClass;
                            connectivityClass.getMethod("WLANMode", Integer.TYPE).invoke(connectivity, Integer.valueOf(wlanMode));
                            // Set only when the reflective call returned without throwing, which
                            // decides whether the fallback runs.
                            switched = Boolean.TRUE;
                        } catch (Throwable e) {
                            e.getCause();
                        }
                    }
                    // Fall back to the standard Wi-Fi API when the vendor service is not available.
                    if (switched == null) {
                        Context applicationContext = micService.getApplicationContext();
                        try {
                            // Any failure of the standard API is ignored, so this branch never
                            // reports an error.
                            Object systemService = applicationContext.getSystemService("wifi");
                            ((WifiManager) systemService).setWifiEnabled(wifiOn);
                        } catch (Throwable e) {
                        }
                    }
                    return;
                case 5:
                    JournalActivity journalActivity = (JournalActivity) this.target;
                    if (this.flag) {
                        // Sync happens before loading, so the entries read next include its
                        // result.
                        NavEngine.syncJournal(NavEngine.INSTANCE, journalActivity);
                    }
                    DataLoader dataLoader = DataLoader.Companion.getInstance(journalActivity);
                    Object entries;
                    // A failed entry load is wrapped in Failure and then replaced by the empty
                    // list, so the UI still receives a list.
                    try {
                        entries = DataLoader.loadEntries(dataLoader);
                    } catch (Throwable e) {
                        entries = new Failure(e);
                    }
                    Object fallback = EmptyList.INSTANCE;
                    if (entries instanceof Failure) {
                        entries = fallback;
                    }
                    List list = (List) entries;
                    Object summaries;
                    try {
                        summaries = DataLoader.loadSummaries(dataLoader);
                    } catch (Throwable e) {
                        summaries = new Failure(e);
                    }
                    // Summaries replace the empty-list default only when loading them did not
                    // fail.
                    if (!(summaries instanceof Failure)) {
                        fallback = summaries;
                    }
                    // Both lists are handed to the UI thread, because they were loaded on this
                    // background thread.
                    journalActivity.runOnUiThread(new BackgroundTask2((Activity) journalActivity, (List) list, (List) fallback, 12));
                    return;
                default:
                    NavSettingsActivity navSettingsActivity = (NavSettingsActivity) this.target;
                    boolean startProjection = this.flag;
                    ShizukuVehicleClient obtainTester = navSettingsActivity.getTester();
                    // A null client means there is no vehicle connection, and the status text asks
                    // the user to set it up.
                    if (obtainTester != null) {
                        if (!LicenseManager.isLicensed(navSettingsActivity)) {
                            String message;
                            try {
                                // The flag chooses between start and stop, and any exception
                                // becomes the toast text instead of ending the task.
                                message = startProjection ? ClusterProjection.INSTANCE.requestProjection(navSettingsActivity, obtainTester, null) : ClusterProjection.stopProjection(navSettingsActivity, obtainTester, true);
                            } catch (Throwable e) {
                                message = Strings.prefixed("Ошибка: ", e.getMessage());
                            }
                            OverlayToast.show(navSettingsActivity, "Навигатор на приборке", message, 9000L);
                        }
                        // Whenever the client is available the settings screen refreshes on the UI
                        // thread, whichever way the license check went.
                        navSettingsActivity.runOnUiThread(new NavSettingsTask(navSettingsActivity, 4));
                        return;
                    }
                    navSettingsActivity.showStatus("Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.");
                    return;
            }
        } catch (Throwable thrown) {
            // Interruptions from the sleeps and any other failure leave run unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the original throwable is thrown;
        // the RuntimeException return type lets the caller write throw so the compiler treats the
        // branch as ending.
        throw (T) thrown;
    }
}
