/*
 * Moves a navigation app's window onto a car's instrument-cluster display and back, sending shell
 * commands through a ShizukuVehicleClient and keeping its state in the "nav" SharedPreferences.
 * requestProjection finds the cluster display in dumpsys output and then does one of two things.
 * It either launches ClusterHostActivity there and checks the shifted map through a handshake, a
 * dumpsys check and screenshots, or it starts the map app itself in windowing mode 5 with a scaled
 * density. stopProjection undoes these steps. The keys projection_active, projection_shifted,
 * projection_display and projection_signal carry state between these calls, refreshProjection,
 * adjustMap and the checkNavigatorExit watchdog. Static flags here and on ClusterHostActivity are
 * shared across threads, and many steps sleep for seconds, blocking the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fennerex.offline.nav.ClusterHostActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static state and static helpers, except requestProjection, which is called through
 * INSTANCE.
 */
public final class ClusterProjection {
    /**
     * Signal names that requestProjection reads through SignalReader for its log when ADB is
     * connected. The CENTER and LEFT projection entries are also the only names
     * sendInstrumentSignal will write.
     */
    public static final List<String> instrumentSignals = ArrayUtils.asList(new String[]{"Instrument.INSTRUMENT_THEME", "Instrument.INSTRUMENT_MAP_NAVIGATION_PROMPTS", "Instrument.INSTRUMENT_CENTER_PROJECTION_SET", "Instrument.INSTRUMENT_LEFT_PROJECTION_SET", "Instrument.INSTRUMENT_NAVIGATION_ACTIVATED_SET"});

    /**
     * Matches a task-history line of "dumpsys activity activities"; group 1 is the package name
     * before the "/" of the activity component.
     */
    public static final PatternHolder activityRecordPattern = new PatternHolder("\\* Hist\\s+#\\d+: ActivityRecord\\{\\S+ \\S+ ([\\w.]+)/");

    /**
     * Header of one display's block in "dumpsys activity activities". Group 1 is the display id,
     * and the text up to the next header belongs to that display.
     */
    public static final PatternHolder displayPattern = new PatternHolder("Display #(\\d+)");

    /**
     * Group 1 is the quoted display name, which may be empty, and group 2 the displayId. For
     * example, `DisplayInfo{"Cluster_1", displayId 2` yields name Cluster_1 and id 2.
     */
    public static final PatternHolder displayInfoPattern = new PatternHolder("DisplayInfo\\{\"([^\"]*?)\"?,\\s*displayId\\s+(\\d+)");

    public static final ClusterProjection INSTANCE = new ClusterProjection();

    /**
     * Counts consecutive watchdog checks that found the navigator gone from the cluster. Any other
     * outcome resets it to 0, and reaching 2 stops the projection.
     */
    public static volatile int idleStrikes;

    /**
     * Set to true when shiftMapOnDisplay or stopProjection begins.
     */
    public static volatile boolean projectionBusy;

    public static volatile boolean watchdogEnabled;

    /**
     * Time of the last requestProjection. checkNavigatorExit ignores the first 20 seconds after it
     * so a fresh launch is not judged while it is still settling.
     */
    public static volatile long lastCheckMillis;

    /** Set once the dispatcher has checked, after a restart, whether a shifted cluster needs restoring. */
    public static volatile boolean restoreChecked;

    /**
     * Bit 2 of i replaces the mode with CENTER. requestProjection passes 4, so 4 & 2 = 0 and the
     * stored mode is kept, while 6 would force CENTER. Without ADB no layer is used and the result
     * is null.
     */
    public static String selectLayer(ClusterProjection projection, boolean b, ClusterMapMode clusterMapMode, int i) {
        if ((i & 2) != 0) {
            clusterMapMode = ClusterMapMode.CENTER;
        }
        if (b) {
            return clusterMapMode.layer;
        }
        return null;
    }

    /**
     * Returns the remembered shift failure only if it was stored under the same package
     * lastUpdateTime. Updating the app changes that stamp, so the shift is tried again after an
     * update.
     */
    public static String getShiftFailure(Context context) {
        SharedPreferences navPrefs = context.getSharedPreferences("nav", 0);
        final String string = navPrefs.getString("projection_shift_fail", null);
        if (string == null) return null;
        // The -1 default never equals a real stamp, or the 0 fallback, so a message stored without
        // a stamp is ignored.
        if (navPrefs.getLong("projection_shift_fail_install", -1L) != ClusterProjection.getLastUpdateTime(context)) return null;
        return string;
    }

    /**
     * Marks a projection as running. startMapOnDisplay polls it to notice a stop that happens
     * while it waits.
     */
    public static boolean isProjectionActive(Context context) {
        return context.getSharedPreferences("nav", 0).getBoolean("projection_active", false);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk later, so readers on other
     * threads see the change immediately.
     */
    public static void setProjectionActive(Context context, boolean active) {
        context.getSharedPreferences("nav", 0).edit().putBoolean("projection_active", active).apply();
    }

    public static SharedPreferences getNavPrefs(Context context) {
        return context.getSharedPreferences("nav", 0);
    }

    /**
     * Two storage layouts exist. With ADB the margins are kept per map mode under
     * "area51_<mode>_*"; without it they sit under the global "area_*" keys.
     */
    public static AreaRect loadProjectionArea(Context context, boolean adbOk) {
        if (adbOk) {
            ClusterMapMode clusterMapMode = NavPreferences.getClusterMapMode(context);
            AreaRect defaultProjectionArea = clusterMapMode.defaultProjectionArea;
            SharedPreferences navPrefs = context.getSharedPreferences("nav", 0);
            String str = "area51_" + clusterMapMode.mode + "_";
            // Only the left key is checked. If it is missing, the mode's whole default rectangle
            // is returned; if present, each other side falls back to its own default.
            if (!navPrefs.contains(str + "left")) return defaultProjectionArea;
            return new AreaRect(navPrefs.getInt(str + "left", defaultProjectionArea.left), navPrefs.getInt(str + "top", defaultProjectionArea.top), navPrefs.getInt(str + "right", defaultProjectionArea.right), navPrefs.getInt(str + "bottom", defaultProjectionArea.bottom));
        }
        SharedPreferences navPrefs2 = context.getSharedPreferences("nav", 0);
        AreaRect defaultProjectionArea2 = NavPreferences.defaultProjectionArea;
        return new AreaRect(navPrefs2.getInt("area_left", defaultProjectionArea2.left), navPrefs2.getInt("area_top", defaultProjectionArea2.top), navPrefs2.getInt("area_right", defaultProjectionArea2.right), navPrefs2.getInt("area_bottom", defaultProjectionArea2.bottom));
    }

    /**
     * Must be called with the same adbOk as loadProjectionArea, or the saved margins land under
     * keys the next load does not read.
     */
    public static void saveProjectionArea(Context context, AreaRect area, boolean adbOk) {
        int area2 = area.bottom;
        int area3 = area.right;
        int area4 = area.top;
        int area5 = area.left;
        if (adbOk) {
            ClusterMapMode clusterMapMode = NavPreferences.getClusterMapMode(context);
            SharedPreferences.Editor editor = context.getSharedPreferences("nav", 0).edit();
            String mode = clusterMapMode.mode;
            editor.putInt("area51_" + mode + "_left", area5).putInt("area51_" + mode + "_top", area4).putInt("area51_" + mode + "_right", area3).putInt("area51_" + mode + "_bottom", area2).apply();
        } else {
            context.getSharedPreferences("nav", 0).edit().putInt("area_left", area5).putInt("area_top", area4).putInt("area_right", area3).putInt("area_bottom", area2).apply();
        }
    }

    /**
     * Any failure, such as the package not being found, yields 0 instead of throwing.
     * getShiftFailure compares against this stamp.
     */
    public static long getLastUpdateTime(Context context) {
        Object lastUpdateTime;
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Throwable th) {
            lastUpdateTime = new Failure(th);
        }
        Long fallback = 0L;
        return ((Number) (lastUpdateTime instanceof Failure ? fallback : lastUpdateTime)).longValue();
    }

    /**
     * Only 16, 18 and 0 are accepted; any other value goes to Diagnostics.failRequirement and no
     * command is run here. requestProjection sends 16, and stopProjection sends 18, then 0 a
     * second later.
     */
    public static void setAutoContainer(ShizukuVehicleClient shizukuVehicleClient, int containerType) {
        if (!(containerType == 16 || containerType == 18 || containerType == 0)) {
            Diagnostics.failRequirement("Failed requirement.");
            return;
        }
        String runShellCommand = shizukuVehicleClient.runShellCommand("service call auto_container 2 i32 1000 i32 " + containerType + " s16 \"\"");
        // When the output contains "not found" or "does not exist", ignoring case, the same call
        // is repeated under the service name AutoContainer.
        if (!StringUtils.containsText(runShellCommand, "not found", true)) {
            if (StringUtils.containsText(runShellCommand, "does not exist", true)) {
                shizukuVehicleClient.runShellCommand("service call AutoContainer 2 i32 1000 i32 " + containerType + " s16 \"\"");
            }
            return;
        }
        shizukuVehicleClient.runShellCommand("service call AutoContainer 2 i32 1000 i32 " + containerType + " s16 \"\"");
    }

    public static void killClusterProcesses(ShizukuVehicleClient shizukuVehicleClient, Context context) {
        // One shell loop kills with signal 9 every pid of this app's ":cluster_display" process
        // and prints how many were killed.
        String trim = StringUtils.trim(shizukuVehicleClient.runShellCommand("n=0; for p in $(pidof " + context.getPackageName() + ":cluster_display); do kill -9 $p && n=$((n+1)); done; echo $n")).toString();
        boolean z = !Checks.equal(trim, "0");
        // A count of "0", or empty output, is not logged.
        if (!z || trim.length() <= 0) return;
        LifecycleLog.appendLog(context, "ClusterProjection: закрыто прежних процессов окна-рамки: " + trim);
    }

    // Counts the pixel as lit when its brightest colour channel is above 32.
    public static final void countBrightPixel(int width, int height, int[] pixels, IntHolder intHolder, IntHolder intHolder2, int x, int y) {
        // Coordinates outside the image are ignored, and neither counter moves. intHolder2 counts
        // every sampled in-bounds pixel and intHolder only the lit ones.
        if (x < 0 || x >= width || y < 0 || y >= height) return;
        // Pixels are row-major, so (x, y) is at y * width + x.
        final int color = pixels[y * width + x];
        final int red = (color >> 16) & 0xFF;
        // For example, 0xFF102040 has channels 16, 32 and 64; the maximum, 64, is above 32, so the
        // pixel counts as lit.
        if (Math.max(red, Math.max((color >> 8) & 0xFF, color & 0xFF)) > 32) intHolder.value++;
        intHolder2.value++;
    }

    /**
     * Parses "dumpsys display" into DisplayInfo entries in order of first appearance.
     */
    public static ArrayList listDisplays(ShizukuVehicleClient shizukuVehicleClient) {
        final String runShellCommand = shizukuVehicleClient.runShellCommand("dumpsys display");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        MatchIterator iterator = new MatchIterator(PatternHolder.findAll(ClusterProjection.displayInfoPattern, runShellCommand));
        while (iterator.hasNext()) {
            MatcherWrapper next = (MatcherWrapper) iterator.next();
            final int parseInt = Integer.parseInt((String) next.getMatches().get(2));
            // Display 0 is skipped. When an id appears more than once, the first name found wins.
            if (parseInt != 0 && !linkedHashMap.containsKey(parseInt)) linkedHashMap.put(parseInt, next.getMatches().get(1));
        }
        ArrayList arrayList2 = new ArrayList(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            arrayList2.add(new DisplayInfo(((Number) entry.getKey()).intValue(), (String) entry.getValue()));
        }
        return arrayList2;
    }

    /**
     * Narrows the displays to xdja or fission names, and only if there are none to cluster names.
     * It then picks, in order: the first name matching str, the first matching "_1", or the lowest
     * id. It returns null when neither group has a member.
     */
    public static DisplayInfo pickDisplay(ArrayList list, String str) {
        ArrayList arrayList = new ArrayList<>();
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object next = list.get(index);
            index++;
            DisplayInfo displayInfo = (DisplayInfo) next;
            // Name tests ignore case.
            if (StringUtils.containsText(displayInfo.name, "xdja", true) || StringUtils.containsText(displayInfo.name, "fission", true)) {
                arrayList.add(next);
            }
        }
        final ArrayList list_a = new ArrayList<>();
        int size1 = list.size();
        int index1 = 0;
        while (index1 < size1) {
            Object next = list.get(index1);
            index1++;
            if (StringUtils.containsText(((DisplayInfo) next).name, "cluster", true)) list_a.add(next);
        }
        // A display named like "cluster" is never chosen while any xdja or fission display exists.
        final ArrayList list_b = arrayList.isEmpty() ? list_a : arrayList;
        if (list_b.isEmpty()) return null;

        Iterator it3;
        DisplayInfo displayInfo2;
        // str is the layer from selectLayer; it is null without ADB, and then this step is
        // skipped.
        if (str != null) {
            it3 = list_b.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    displayInfo2 = null;
                    break;
                }
                displayInfo2 = (DisplayInfo) it3.next();
                if (StringUtil.matchesPattern(displayInfo2.name, str)) {
                    break;
                }
            }
            final DisplayInfo i = displayInfo2;
            if (i != null) return i;
        }
        DisplayInfo r6 = null;
        for (Object candidate : list_b) {
            if (StringUtil.matchesPattern(((DisplayInfo) candidate).name, "_1")) {
                r6 = (DisplayInfo) candidate;
                break;
            }
        }
        if (r6 == null) {
            // Falls back to the display with the lowest id.
            DisplayInfo lowest = null;
            Iterator iterator = list_b.iterator();
            if (iterator.hasNext()) {
                lowest = (DisplayInfo) iterator.next();
                while (iterator.hasNext()) {
                    DisplayInfo other = (DisplayInfo) iterator.next();
                    // For example, ids 5, 3 and 7 give 3.
                    if (lowest.id > other.id) {
                        lowest = other;
                    }
                }
            }
            return lowest;
        }
        return r6;
    }

    /**
     * str is a flattened component such as "pkg/.Main"; the message shows only the part after the
     * last "/". Returns a status message in Russian.
     */
    public static String startMapOnDisplay(int i, ShizukuVehicleClient shizukuVehicleClient, Context context, String str) throws InterruptedException {
        // A plain launch is never shifted, so the flag is cleared before anything else.
        getNavPrefs(context).edit().putBoolean("projection_shifted", false).apply();
        applyDensityScale(context, shizukuVehicleClient, i);
        String runShellCommand = shizukuVehicleClient.runShellCommand("am start --display " + i + " --windowingMode 5 -n " + str);
        setProjectionActive(context, true);
        // After the launch the density is re-applied twice, after 1.5 seconds and then after
        // another 2.5. The loop stops early if another thread cleared projection_active in the
        // meantime.
        for (int i2 = 0; i2 < 2; i2++) {
            long[] jArr = {1500L, 2500L};
            Thread.sleep(jArr[i2]);
            if (!isProjectionActive(context)) {
                break;
            }
            applyDensityScale(context, shizukuVehicleClient, i);
        }
        // The shell reply, cut to 160 characters, is added only when it mentions "Error" or
        // "Exception".
        return "Запрошен вывод " + StringUtils.substringAfterLast(str, '/') + " на приборку (дисплей " + i + ")." + ((!StringUtils.containsText(runShellCommand, "Error", true) && !StringUtils.containsText(runShellCommand, "Exception", true)) ? "" : "\nОтвет системы: ".concat(StringUtils.take(160, runShellCommand)));
    }

    /**
     * Runs the whole projection request and returns a message in Russian for the user. It sleeps,
     * so it must run off the UI thread.
     */
    public final String requestProjection(Context context, ShizukuVehicleClient shizukuVehicleClient, ClusterMapMode clusterMapMode) throws InterruptedException {
        // Stamped first, so the watchdog leaves this launch alone for 20 seconds.
        ClusterProjection.lastCheckMillis = System.currentTimeMillis();
        boolean adbOk = AdbPermissions.isAdbOk();
        // Without ADB the clusterMapMode argument is ignored and the stored mode is used.
        if (adbOk && clusterMapMode != null) {
            if (isProjectionActive(context)) {
                try {
                    // An active projection is stopped first, and its window is moved back to
                    // display 0. Errors are swallowed so the new request still goes ahead.
                    stopProjection(context, shizukuVehicleClient, true);
                } catch (Throwable th) {
                }
            }
            context.getSharedPreferences("nav", 0).edit().putString("cluster_map_mode", clusterMapMode.mode).apply();
        }
        // The mode is read back from preferences, so the value just saved is used.
        ClusterMapMode r8 = NavPreferences.getClusterMapMode(context);
        final String r9 = selectLayer(this, adbOk, r8, 4);

        if (adbOk) {
            LifecycleLog.appendLog(context, "ClusterProjection: вид карты - " + r8.title);
        }
        String mapPackageName = NavPreferences.getProjectionPackage(context);
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(mapPackageName);
        ComponentName component = launchIntentForPackage != null ? launchIntentForPackage.getComponent() : null;
        String shortComponent = component != null ? component.flattenToShortString() : null;
        String message;
        // A package with no launch intent gives no component, and the request ends here with a
        // message.
        if (shortComponent == null) {
            message = "Приложение " + mapPackageName + " не найдено на этой машине.";
        } else {
            final ArrayList r4 = listDisplays(shizukuVehicleClient);
            final DisplayInfo r12 = pickDisplay(r4, r9);
            if (r12 == null) {
                message = "Дисплей приборки не найден (виден дисплеев: " + r4.size() + "). Эта прошивка не отдаёт его приложениям.";
            } else {
                final int r7 = r12.id;
                String suffix = "";
                LifecycleLog.appendLog(context, "ClusterProjection: приборка = " + r7 + " \"" + r12.name + "\", запуск " + shortComponent + (r9 != null ? " (слой " + r9 + ")" : ""));
                // The signals are read only for the log; any failure is logged as "not read" and
                // does not stop the launch.
                if (AdbPermissions.isAdbConnected()) {
                    Object result;
                    try {
                        SignalReader signalReader = new SignalReader(shizukuVehicleClient, 0);
                        result = Misc.joinToString(instrumentSignals, ", ", null, new FunctionAdapter(5, signalReader), 30);
                    } catch (Throwable th) {
                        result = new Failure(th);
                    }
                    LifecycleLog.appendLog(context, "ClusterProjection: сигналы приборки: " + (result instanceof Failure ? "не прочитаны" : result));
                }
                setAutoContainer(shizukuVehicleClient, 16);
                // Gives the container switch 800 ms before the map is launched.
                Thread.sleep(800L);

                // Stored before launching so that refreshProjection, runShiftedLaunch and
                // stopProjection find the display later.
                context.getSharedPreferences("nav", 0).edit().putInt("projection_display", r7).apply();
                // The shift is tried only when it is enabled and no failure is remembered for this
                // install. A shift that fails falls back to a full-cluster launch, and its reason
                // is appended to the message.
                if (NavPreferences.isProjectionShiftEnabled(context)) {
                    final String shiftFailure = getShiftFailure(context);
                    if (shiftFailure == null) {
                        String shiftResult = shiftMapOnDisplay(r7, shizukuVehicleClient, context, mapPackageName);
                        if (shiftResult == null) {
                            message = "Навигатор выведен на приборку со сдвигом (дисплей " + r7 + ").";
                        } else {
                            suffix = "\nСдвиг не сработал: " + shiftResult + ". Карта выведена на всю приборку.";
                            message = startMapOnDisplay(r7, shizukuVehicleClient, context, shortComponent).concat(suffix);
                        }
                    } else {
                        suffix = "\nСдвиг выключен: на этой машине он не сработал (" + shiftFailure + ").";
                        message = startMapOnDisplay(r7, shizukuVehicleClient, context, shortComponent).concat(suffix);
                    }
                } else {
                    message = startMapOnDisplay(r7, shizukuVehicleClient, context, shortComponent).concat(suffix);
                }
            }
        }
        final String r2 = message;

        final CodedValue r11 = signForLayer(r9, adbOk);
        // A signal is sent only with ADB and layer "_0" or "_1", and only while the projection is
        // marked active.
        if (r11 == null || !isProjectionActive(context)) {
            return r2;
        }
        // Saved before sending, so stopProjection can reset the signal even if sending throws.
        context.getSharedPreferences("nav", 0).edit().putString("projection_signal", (String) r11.payload).apply();
        Object result;
        try {
            result = sendInstrumentSignal(r11.code, shizukuVehicleClient, context, (String) r11.payload);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        final Throwable exc = Result.exceptionOrNull(result);
        // A thrown exception becomes "сбой записи: <message>". Otherwise the result is
        // sendInstrumentSignal's problem text, or null when the cluster accepted the signal.
        final String problem = (String) (exc != null ? "сбой записи: " + exc.getMessage() : result);
        if (problem != null) return r2 + "\nНо на приборке карты может не быть: " + problem + ".";
        return r2;
    }

    /**
     * Sets the density of display i to match the chosen projection scale and logs what the system
     * then reports.
     */
    public static void applyDensityScale(Context context, ShizukuVehicleClient shizukuVehicleClient, int i) {
        // Skips display 0 and the -1 that means no stored display.
        if (i <= 0) return;
        int projectionScale = NavPreferences.getProjectionScale(context);
        // A scale of 100 resets the density. Otherwise the density is scale * 320 / 100, rounded
        // down to a multiple of 8 and clamped to 120..640. For example, 110 gives 352, 250 gives
        // 800 and then 640, and 30 gives 96 and then 120.
        String runShellCommand = projectionScale == 100 ? shizukuVehicleClient.runShellCommand("wm density reset -d " + i) : shizukuVehicleClient.runShellCommand("wm density " + Checks.coerceIn(projectionScale * 320 / 100 / 8 * 8, 120, 640) + " -d " + i);
        String take = StringUtils.take(80, runShellCommand);
        Pattern pattern = Pattern.compile("Override density: (\\d+)");
        String densityOutput = shizukuVehicleClient.runShellCommand("wm density -d " + i);
        Matcher matcher = pattern.matcher(densityOutput);
        MatcherWrapper match = SharedHelpers.findMatch(matcher, 0, densityOutput);
        String group;
        Object density;
        // No "Override density" line means no override is in effect, and the log then says
        // "заводская".
        if (match != null && (group = (String) match.getMatches().get(1)) != null) {
            density = NumberParsing.parseInt(group);
        } else {
            density = null;
        }
        Object shown = density == null ? "заводская" : density;
        LifecycleLog.appendLog(context, "ClusterProjection: масштаб " + projectionScale + " % на экране " + i + ": " + take + " -> " + shown);
    }

    // Re-applies the scale to a running projection and restarts the map window.
    public static String refreshProjection(ShizukuVehicleClient shizukuVehicleClient, Context context) {
        try {
            // Does nothing and returns null unless a projection is active.
            if (isProjectionActive(context)) {
                if (context.getSharedPreferences("nav", 0).getBoolean("projection_shifted", false)) {
                    // A shifted projection is rebuilt through the host window instead of
                    // relaunching the map app.
                    return runShiftedLaunch(shizukuVehicleClient, context);
                }
                int projectionDisplay = context.getSharedPreferences("nav", 0).getInt("projection_display", -1);
                applyDensityScale(context, shizukuVehicleClient, projectionDisplay);
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(NavPreferences.getProjectionPackage(context));
                if (launchIntentForPackage != null) {
                    ComponentName component = launchIntentForPackage.getComponent();
                    if (component != null) {
                        String shortComponent = component.flattenToShortString();
                        if (shortComponent != null) {
                            // Relaunches the map on the stored display, then re-applies the
                            // density after 1.5 seconds if the projection is still active.
                            shizukuVehicleClient.runShellCommand("am start --display " + projectionDisplay + " --windowingMode 5 -n " + shortComponent);
                            Thread.sleep(1500L);
                            if (isProjectionActive(context)) {
                                applyDensityScale(context, shizukuVehicleClient, projectionDisplay);
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as InterruptedException without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes the host window and runs shiftMapOnDisplay again on the stored display. It returns
     * null on success or when there was nothing to do. When the shift fails, the map is launched
     * across the whole cluster and the reason is returned.
     */
    public static String runShiftedLaunch(ShizukuVehicleClient shizukuVehicleClient, Context context) throws InterruptedException {
        int projectionDisplay = context.getSharedPreferences("nav", 0).getInt("projection_display", -1);
        if (projectionDisplay > 0 && isProjectionActive(context)) {
            // Set before the close request is posted to the activity's UI thread. The 1.5-second
            // sleep gives the window time to go away before the relaunch.
            ClusterHostActivity.disabled = true;

            final Activity r0 = ClusterHostActivity.instance;
            if (r0 != null) {
                r0.runOnUiThread(new DispatchRunnable2(7, r0));
            }

            Thread.sleep(1500L);

            final String r4 = NavPreferences.getProjectionPackage(context);
            final Intent r5 = context.getPackageManager().getLaunchIntentForPackage(r4);
            if (r5 != null) {
                final ComponentName r6 = r5.getComponent();
                if (r6 != null) {
                    final String componentName = r6.flattenToShortString();
                    if (componentName != null) {
                        final String failure = shiftMapOnDisplay(projectionDisplay, shizukuVehicleClient, context, r4);
                        if (failure != null) {
                            startMapOnDisplay(projectionDisplay, shizukuVehicleClient, context, componentName);
                            return "Сдвиг не сработал: " + failure + ". Карта выведена на всю приборку.";
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the shifted map is shown, otherwise a failure reason. str is the map
     * package name and is searched for in dumpsys output.
     */
    public static String shiftMapOnDisplay(int i, ShizukuVehicleClient shizukuVehicleClient, Context context, String str) throws InterruptedException {
        ShiftResult shiftResult;

        ClusterProjection.projectionBusy = true;
        // Leftover host processes from an earlier attempt are killed before a new one starts.
        killClusterProcesses(shizukuVehicleClient, context);

        // lastError is the answer channel from ClusterHostActivity. Clearing it before launch
        // keeps a stale value from an earlier run from being taken as the reply.
        ClusterHostActivity.lastError = null;
        ClusterHostActivity.disabled = false;
        // Both flags are set before the launch, so a concurrent refresh or stop treats this as a
        // shifted projection.
        context.getSharedPreferences("nav", 0).edit().putBoolean("projection_shifted", true).apply();
        ClusterProjection.setProjectionActive(context, true);

        final String launchResult = shizukuVehicleClient.runShellCommand("am start --display " + i + " -n " + context.getPackageName() + "/" + ClusterHostActivity.class.getName());

        // A launch error is remembered, so later requests skip the shift until the app is updated.
        if (StringUtils.containsText(launchResult, "Error", true) || StringUtils.containsText(launchResult, "Exception", true)) {
            shiftResult = new ShiftResult(
                    "окно на приборке не открылось: " + StringUtils.take(120, StringUtils.trim(launchResult).toString()),
                    true
            );
        } else {
            // Polls every 100 ms for up to 15 seconds until the host activity posts a result.
            final long deadline = System.currentTimeMillis() + 15000L;
            ClusterError clusterError;

            while (true) {
                if (System.currentTimeMillis() >= deadline) {
                    clusterError = ClusterHostActivity.lastError;
                    break;
                }
                clusterError = ClusterHostActivity.lastError;
                if (clusterError != null) {
                    break;
                }
                Thread.sleep(100L);
            }

            verify:
            {
                // No reply within the wait is not remembered, so the next request tries the shift
                // again.
                if (clusterError == null) {
                    shiftResult = new ShiftResult("окно на приборке не ответило", false);
                } else {
                    // A message from the host means it failed. Whether the failure is remembered
                    // is up to the host.
                    final String errorMessage = (String) clusterError.message;
                    if (errorMessage != null) {
                        shiftResult = new ShiftResult(errorMessage, clusterError.remembered);
                    } else {
                        // A null message means the host is up. After 2.5 seconds the system
                        // activity dump is checked to confirm the navigator is on the display the
                        // host named.
                        Thread.sleep(2500L);

                        final String dumpsClusterLine = shizukuVehicleClient.runShellCommand("dumpsys activity activities");
                        final int displayId = clusterError.displayId;

                        final List list = SequenceUtils.collectMatches(PatternHolder.findAll(ClusterProjection.displayPattern, dumpsClusterLine));
                        final Boolean ok;

                        // With no display headers the dump cannot be judged, so ok stays null and
                        // this check passes.
                        if (list.isEmpty()) {
                            ok = null;
                        } else {
                            Iterator it = list.iterator();
                            int c = 0;

                            while (true) {
                                if (!it.hasNext()) {
                                    c = -1;
                                    break;
                                }

                                // Finds the position c of the header for displayId; c becomes -1
                                // when that id is not in the dump.
                                if (Integer.parseInt((String) ((MatcherWrapper) it.next()).getMatches().get(1)) == displayId) {
                                    break;
                                }
                                c++;
                            }

                            if (c < 0) {
                                ok = Boolean.FALSE;
                            } else {
                                // That display's block runs from just after its header to the next
                                // header, or to the end of the dump. For example, with headers #0
                                // and #2 and displayId 2, the block runs from after "Display #2"
                                // to the end.
                                final MatcherWrapper nextDisplay = (MatcherWrapper) Misc.getOrNull(list, c + 1);
                                IndexRange range2;
                                int end;
                                if (nextDisplay != null && (range2 = nextDisplay.getRange()) != null) {
                                    end = range2.first;
                                } else {
                                    end = dumpsClusterLine.length();
                                }

                                // The package name is matched case-sensitively.
                                ok = StringUtils.containsText(dumpsClusterLine.substring(((MatcherWrapper) list.get(c)).getRange().last + 1, end), str, false);
                            }
                        }

                        if (Checks.equal(ok, Boolean.FALSE)) {
                            shiftResult = new ShiftResult("навигатор не перешёл на свой экран", true);
                        } else {
                            // Up to four screenshots of display i are taken, 2 seconds apart after
                            // the first. DispatchLambda receives the projection area and stores
                            // its verdict in the holder.
                            final AreaRect r9 = ClusterProjection.loadProjectionArea(context, AdbPermissions.isAdbOk());

                            int attempt = 0;
                            while (attempt < 4) {
                                if (attempt > 0) {
                                    Thread.sleep(2000L);
                                }

                                final VoiceAccessibilityService r1 = VoiceAccessibilityService.instance;
                                final Boolean looksBlack;

                                if (r1 == null) {
                                    looksBlack = null;
                                } else {
                                    final CountDownLatch latch = new CountDownLatch(1);
                                    final BitmapHolder callback = new BitmapHolder();

                                    final DispatchLambda r5 = new DispatchLambda(callback, r9, latch, 3);

                                    final Executor mainExecutor = r1.getMainExecutor();
                                    r1.takeScreenshotCompat(i, mainExecutor, r5);

                                    // Waits at most 3 seconds for the callback; the return value
                                    // is ignored, so after a timeout the holder is read as it
                                    // stands.
                                    latch.await(3L, TimeUnit.SECONDS);

                                    looksBlack = (Boolean) callback.value;
                                }

                                // FALSE passes at once. null means no screenshot verdict: it is
                                // logged and treated as a pass. TRUE tries again, and after four
                                // TRUE results the shift fails.
                                if (!Checks.equal(looksBlack, Boolean.FALSE)) {
                                    if (looksBlack != null) {
                                        if (looksBlack.equals(Boolean.TRUE)) {
                                            attempt++;
                                            continue;
                                        }
                                        Diagnostics.reportStop();
                                        return null;
                                    }
                                    LifecycleLog.appendLog(context, "ClusterProjection: снимок приборки ничего не показывает (нет даже рамки) - по снимку не проверяем");
                                }
                                shiftResult = null;
                                break verify;
                            }
                            shiftResult = new ShiftResult("на приборке чёрный прямоугольник вместо карты", true);
                        }
                    }
                }
            }
        }

        if (shiftResult == null) {
            LifecycleLog.appendLog(context, "ClusterProjection: сдвиг работает");
            return null;
        }

        LifecycleLog.appendLog(context, "ClusterProjection: сдвиг не сработал - " + shiftResult.message + (shiftResult.remembered ? " (запомнено)" : "") + "; вывод без сдвига");

        // A remembered failure is stored with the install stamp, which makes getShiftFailure skip
        // the shift until the app is updated.
        if (shiftResult.remembered) {
            context.getSharedPreferences("nav", 0).edit()
                    .putString("projection_shift_fail", shiftResult.message)
                    .putLong("projection_shift_fail_install", getLastUpdateTime(context))
                    .apply();
        }

        // The host window is closed and projection_shifted cleared, but projection_active stays
        // set for the caller's full-cluster fallback.
        ClusterHostActivity.disabled = true;

        final Activity r10 = ClusterHostActivity.instance;
        if (r10 != null) {
            r10.runOnUiThread(new DispatchRunnable2(7, r10));
        }

        Thread.sleep(1200L);
        context.getSharedPreferences("nav", 0).edit().putBoolean("projection_shifted", false).apply();

        return shiftResult.message;
    }

    /**
     * Maps layer "_0" to value 2 on the CENTER projection signal and "_1" to value 1 on the LEFT
     * one. Without ADB, or for any other layer, it returns null.
     */
    public static CodedValue signForLayer(String r4, boolean b) {
        if (b) {
            if (Checks.equal(r4, "_0")) {
                return new CodedValue(2, "Instrument.INSTRUMENT_CENTER_PROJECTION_SET");
            }
            if (Checks.equal(r4, "_1")) {
                return new CodedValue(1, "Instrument.INSTRUMENT_LEFT_PROJECTION_SET");
            }
        }
        return null;
    }

    /**
     * Writes value i to the named signal, reads it back after 400 ms and returns null only when
     * the value read equals i. Otherwise it returns a description in Russian.
     */
    public static String sendInstrumentSignal(int i, ShizukuVehicleClient shizukuVehicleClient, Context context, String str) throws InterruptedException {

        // Only the two projection signals are accepted; others go to Diagnostics.failRequirement.
        if (!str.equals("Instrument.INSTRUMENT_CENTER_PROJECTION_SET") &&
                !str.equals("Instrument.INSTRUMENT_LEFT_PROJECTION_SET")) {
            Diagnostics.failRequirement("Failed requirement.");
            return null;
        }

        final int r7 = shizukuVehicleClient.setFeature(1007, str, i);
        Thread.sleep(400L);

        final Double num = shizukuVehicleClient.readNumericFeature(str, "int");
        // The read value is truncated to an int; null means nothing could be read.
        final Integer num2 = num != null ? (int) num.doubleValue() : null;
        // The log drops the prefix, for example showing "CENTER_PROJECTION_SET".
        final String r5 = StringUtils.substringAfter(str, "INSTRUMENT_", str);

        final Object obj;

        if (num2 == null) {
            obj = "нет значения";
        } else {
            obj = num2;
        }

        LifecycleLog.appendLog(context, "ClusterProjection: сигнал приборке " + r5 + "=" + i + " -> ответ " + r7 + ", прочитано " + obj);

        if (num2 != null && num2.intValue() == i) return null;
        final Object r10 = num2 == null ? "ничего" : num2;
        return "приборка не приняла сигнал показа (" + r5 + "=" + i + ", ответ " + r7 + ", прочитано " + r10 + ")";
    }

    /**
     * Undoes a projection and returns a status message in Russian. With retParam true the map app
     * is relaunched on display 0 in windowing mode 1; the watchdog passes false because the
     * navigator has already left the cluster.
     */
    public static final String stopProjection(Context context, ShizukuVehicleClient shizukuVehicleClient, boolean retParam) {
        try {
            ClusterProjection.projectionBusy = true;
            final String projectionPackage = NavPreferences.getProjectionPackage(context);
            String shortComponent = null;
            Intent launchIntentForPackage = null;
            if (retParam && (launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(projectionPackage)) != null) {
                ComponentName component = launchIntentForPackage.getComponent();
                if (component != null) {
                    shortComponent = component.flattenToShortString();
                }
            }

            final String string = context.getSharedPreferences("nav", 0).getString("projection_signal", null);
            // Any stored signal is reset to 0, ignoring errors, and its key is removed even if the
            // send failed.
            if (string != null) {
                if (string.equals("Instrument.INSTRUMENT_CENTER_PROJECTION_SET") || string.equals("Instrument.INSTRUMENT_LEFT_PROJECTION_SET")) {
                    try {
                        sendInstrumentSignal(0, shizukuVehicleClient, context, string);
                    } catch (Throwable th) {
                    }
                }
                context.getSharedPreferences("nav", 0).edit().remove("projection_signal").apply();
            }

            // A shifted projection closes the host window first and gives it 1.2 seconds to go
            // away.
            if (context.getSharedPreferences("nav", 0).getBoolean("projection_shifted", false)) {
                ClusterHostActivity.disabled = true;
                final Activity instance = ClusterHostActivity.instance;
                if (instance != null) {
                    instance.runOnUiThread(new DispatchRunnable2(7, instance));
                }
                Thread.sleep(1200L);
            }

            killClusterProcesses(shizukuVehicleClient, context);
            String communal;
            if (shortComponent != null) {
                String result = shizukuVehicleClient.runShellCommand("am start --display 0 --windowingMode 1 -n " + shortComponent);
                // Only "Error" in the reply, ignoring case, is reported; the reply is cut to 160
                // characters.
                if (StringUtils.containsText(result, "Error", true)) {
                    communal = "Ответ системы: " + StringUtils.take(160, result);
                } else {
                    communal = "Окно возвращено на основной экран.";
                }
            } else {
                communal = "Окно возвращено на основной экран.";
            }

            final int projectionDisplay = getNavPrefs(context).getInt("projection_display", -1);
            // The density override is cleared only for a real stored display.
            if (projectionDisplay > 0) {
                shizukuVehicleClient.runShellCommand("wm density reset -d " + projectionDisplay);
            }
            // The container goes to 18, then 0 one second later, before the projection is marked
            // inactive.
            setAutoContainer(shizukuVehicleClient, 18);
            Thread.sleep(1000L);
            setAutoContainer(shizukuVehicleClient, 0);
            setProjectionActive(context, false);
            return communal;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Acts as a watchdog and returns true only when it has just stopped the projection. It runs
     * only while a projection is active and at least 20 seconds after the last request; in every
     * other case it resets the strike count.
     */
    public static boolean checkNavigatorExit(ShizukuVehicleClient shizukuVehicleClient, Context context) {
        if (ClusterProjection.isProjectionActive(context) && System.currentTimeMillis() - ClusterProjection.lastCheckMillis >= 20000L) {
            final String runShellCommand = shizukuVehicleClient.runShellCommand("dumpsys activity activities");
            final String projectionPackage = NavPreferences.getProjectionPackage(context);

            final List list = SequenceUtils.collectMatches(PatternHolder.findAll(ClusterProjection.displayPattern, runShellCommand));
            Boolean ok = null;

            // Builds a list of the display ids whose activity block holds a task record of the
            // projection package.
            if (!list.isEmpty()) {
                final ArrayList r_10 = new ArrayList<>();
                final Iterator r_11 = list.iterator();
                int r_14 = 0;

                while (r_11.hasNext()) {
                    final int r_16 = r_14 + 1;
                    if (r_14 < 0) {
                        ArrayUtils.throwIndexOverflow();
                    }
                    final Object next = r_11.next();
                    final IndexedItem element = new IndexedItem(r_14, next);
                    final MatcherWrapper matchResult = (MatcherWrapper) next;
                    final MatcherWrapper matchResult2 = (MatcherWrapper) Misc.getOrNull(list, r_14 + 1);

                    IndexRange range;
                    final int end;
                    if (matchResult2 != null && (range = matchResult2.getRange()) != null) {
                        end = range.first;
                    } else {
                        end = runShellCommand.length();
                    }

                    // Each block runs from just after its header to the next header, or to the end
                    // of the dump.
                    final String substring = runShellCommand.substring(matchResult.getRange().last + 1, end);
                    final MatchIterator r_24 = new MatchIterator(PatternHolder.findAll(ClusterProjection.activityRecordPattern, substring));
                    while (r_24.hasNext()) {
                        if (Checks.equal(((MatcherWrapper) r_24.next()).getMatches().get(1), projectionPackage)) {
                            r_10.add(element);
                            break;
                        }
                    }

                    r_14 = r_16;
                }

                final ArrayList r_25 = new ArrayList(CollectionUtils2.copyOf(r_10));
                int size = r_10.size();
                int index = 0;
                while (index < size) {
                    final Object item = r_10.get(index);
                    index++;
                    r_25.add(Integer.valueOf(Integer.parseInt((String) ((MatcherWrapper) ((IndexedItem) item).value).getMatches().get(1))));
                }

                // The navigator counts as gone when no display holds it or display 0 does. For
                // example, blocks #0 and #3 with the map on #3 give false, while the map on #0
                // gives true. No headers at all leaves ok null, which resets the strikes.
                ok = r_25.isEmpty() || r_25.contains(0);
            }
            // Only two TRUE results in a row stop the projection, so one unclear dump does not.
            ClusterProjection.idleStrikes = Checks.equal(ok, Boolean.TRUE) ? ClusterProjection.idleStrikes + 1 : 0;
            if (ClusterProjection.idleStrikes < 2) {
                return false;
            }
            ClusterProjection.idleStrikes = 0;
            LifecycleLog.appendLog(context, "ClusterProjection: Навигатор ушёл с приборки - вывод снят (сторож)");
            stopProjection(context, shizukuVehicleClient, false);
            return true;
        }
        ClusterProjection.idleStrikes = 0;
        return false;
    }

    /**
     * "bigger" and "smaller" step through the zoom scale list. Other directions move the saved
     * projection area by 40 pixels. It returns a message in Russian.
     */
    public static String adjustMap(FloatingMicService service, ShizukuVehicleClient shizukuVehicleClient, String direction) throws InterruptedException {
        final List zoomScales = NavPreferences.zoomScalePercents;
        String result = null;
        if (!direction.equals("bigger") && !direction.equals("smaller")) {
            final AreaRect r1 = loadProjectionArea(service, AdbPermissions.isAdbOk());
            final int r3 = r1.bottom;
            final int r4 = r1.top;
            final int r5 = r1.right;
            final int r0 = r1.left;
            AreaRect r6;

            // A switch on the string's hash, with equals() guarding each case against collisions;
            // unknown directions give null.
            switch (direction.hashCode()) {
                case 3739:
                    if (!direction.equals("up")) {
                        r6 = null;
                        break;
                    }
                    // Moving up passes top - 40 and bottom + 40, so the height stays the same. For
                    // example, top 100 and bottom 60 become 60 and 100.
                    r6 = AreaRect.withOffsets(r1, 0, r4 - 40, 0, r3 + 40, 5);
                    break;
                case 3089570:
                    if (!direction.equals("down")) {
                        r6 = null;
                        break;
                    }
                    r6 = AreaRect.withOffsets(r1, 0, r4 + 40, 0, r3 - 40, 5);
                    break;
                case 3317767:
                    if (!direction.equals("left")) {
                        r6 = null;
                        break;
                    }
                    r6 = AreaRect.withOffsets(r1, r0 - 40, 0, r5 + 40, 0, 10);
                    break;
                case 108511772:
                    if (!direction.equals("right")) {
                        r6 = null;
                        break;
                    }
                    r6 = AreaRect.withOffsets(r1, r0 + 40, 0, r5 - 40, 0, 10);
                    break;
                default:
                    r6 = null;
                    break;
            }

            final AreaRect r7;

            // Any negative side rejects the move. For example, top 20 moved up would become -20,
            // so "Дальше сдвинуть нельзя." is returned and nothing is saved.
            if (r6 == null || r6.left < 0 || r6.right < 0 || r6.top < 0 || r6.bottom < 0) {
                r7 = null;
            } else {
                r7 = r6;
            }

            if (r7 == null) {
                return "Дальше сдвинуть нельзя.";
            }
            // The area is saved even when the shift is off; the message then asks to turn on the
            // matching setting.
            saveProjectionArea(service, r7, AdbPermissions.isAdbOk());

            // The host window is rebuilt only when the shift is on, no failure is remembered, the
            // client is ready, and a shifted projection is running. Otherwise the new margins are
            // only reported.
            if (NavPreferences.isProjectionShiftEnabled(service) && ClusterProjection.getShiftFailure(service) == null) {
                if (shizukuVehicleClient != null && shizukuVehicleClient.isReady() && isProjectionActive(service)
                        && service.getSharedPreferences("nav", 0).getBoolean("projection_shifted", false)) {
                    result = runShiftedLaunch(shizukuVehicleClient, service);
                }
                if (result == null) {
                    final int r32 = r7.left;
                    final int r33 = r7.top;
                    final int r34 = r7.right;
                    final int r35 = r7.bottom;
                    return "Карта сдвинута. Отступы: слева " + r32 + ", сверху " + r33 + ", справа " + r34 + ", снизу " + r35 + ".";
                }
                return result;
            }
            return "Область сохранена, но сдвиг карты выключен - включите «Карта между блоками приборки».";
        }
        // An unknown current scale is treated as index 0.
        int indexOf = zoomScales.indexOf(NavPreferences.getProjectionScale(service));
        if (indexOf < 0) {
            indexOf = 0;
        }
        int target;
        if (direction.equals("bigger")) {
            target = indexOf + 1;
        } else {
            target = indexOf - 1;
        }
        // Stepping past either end of the list changes nothing and reports the limit, quoting the
        // entry at the current index.
        if (target >= 0 && target < zoomScales.size()) {
            int scale = ((Number) zoomScales.get(target)).intValue();
            service.getSharedPreferences("nav", 0).edit().putInt("projection_scale", scale).apply();
            // A running projection is refreshed at once so the new density takes effect.
            if (shizukuVehicleClient != null && shizukuVehicleClient.isReady() && isProjectionActive(service)) {
                result = refreshProjection(shizukuVehicleClient, service);
            }
            if (result == null) {
                return "Масштаб карты на приборке: " + zoomScales.get(target) + " %.";
            }
            return result;
        }
        return "Масштаб уже " + (direction.equals("bigger") ? "самый крупный" : "самый мелкий") + " (" + zoomScales.get(indexOf) + " %).";
    }

    // Lets checked exceptions pass through methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as-is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
