/*
 * Starts, ends and swaps a two-app split screen by trying several mechanisms in turn: status bar
 * service calls and dumpsys run through a shell client, system broadcasts, accessibility clicks on
 * SystemUI buttons, and a global action. arrangeSplitScreen stores the mechanism that worked, plus
 * both packages, in the "split_screen" preferences. disableSplitScreen reads that mechanism to
 * choose how to undo the split, and swapSplitApps can end by disabling and re-arranging with the
 * stored packages reversed. getSplitTaskPackage parses dumpsys to name the primary split app, and
 * waitForTaskChange polls it. The public actions sleep for seconds and return a message for the
 * user.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.accessibility.AccessibilityNodeInfo;

import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SplitScreenUtil {
    public static final PatternHolder ACTIVITY_RECORD_PATTERN;
    public static final String[] EXIT_BUTTON_IDS;
    public static final List IGNORED_PACKAGES;
    public static final String[] SWAP_BUTTON_IDS;
    public static final PatternHolder TASK_RECORD_PATTERN;

    static {
        SWAP_BUTTON_IDS = new String[]{"split_swap_button"};
        // All three ids are passed together in the one exit click that disableSplitScreen
        // attempts.
        EXIT_BUTTON_IDS = new String[]{"split_exit_button", "split_exit_button_hor", "split_exit_button_ver"};
        // Captures the text before the slash in the top history entry; for example, "Hist #0:
        // ActivityRecord{a1b2 u0 com.example.app/.Main" yields "com.example.app".
        ACTIVITY_RECORD_PATTERN = new PatternHolder("Hist #0: ActivityRecord\\{\\S+ u\\d+ ([^/\\s]+)/");
        // Fallback capture of the text after "A=" up to whitespace, which must be followed by a
        // space; for example, "TaskRecord{c3d #12 A=com.example.app U=0" yields "com.example.app".
        TASK_RECORD_PATTERN = new PatternHolder("TaskRecord\\{\\S+ #\\d+ A=([^\\s]+) ");
        // These are prefixes, not exact names: arrangeSplitScreen rejects a foreground package
        // that starts with any of them, so "com.android.launcher3" is rejected as well.
        IGNORED_PACKAGES = SharedPreferencesKt.asList(new String[]{"com.android.systemui", "com.byd.sr", "com.android.launcher", "com.byd.launcher", "com.byd.avc"});
    }

    /**
     * Returns false when the package has no launcher intent or startActivity throws; true only
     * means the start request did not throw.
     */
    public static boolean launchApp(Context context, String packageName, boolean adjacent) {
        Object result;
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage == null) {
            return false;
        }
        // NEW_TASK is required because callers pass an application context, and Android refuses to
        // start an activity from a non-activity context without it.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (adjacent) {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        try {
            context.startActivity(launchIntentForPackage);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        return !(result instanceof Failure);
    }

    public static void logSplit(Context context, String message) {
        LifecycleLog.appendLog(context, "SplitScreen: " + message);
    }

    /**
     * Polls up to 8 times at 250 ms, about 2 s in all, and returns true as soon as a primary split
     * package is found that differs from previousPackage. It always ends false when the client is
     * missing or unbound, because the lookup then yields null.
     */
    public static boolean waitForTaskChange(ShizukuVehicleClient shizukuVehicleClient, String previousPackage) throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(250L);
            String splitTaskPackage = getSplitTaskPackage(shizukuVehicleClient);
            if (splitTaskPackage != null && !Checks.isEqual(splitTaskPackage, previousPackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the client is absent or unbound, the shell command throws, no
     * split-screen-primary marker exists, or neither pattern matches.
     */
    public static String getSplitTaskPackage(ShizukuVehicleClient shizukuVehicleClient) {
        String packageName = null;
        if (shizukuVehicleClient != null && shizukuVehicleClient.isBound()) {
            Object result;
            try {
                result = shizukuVehicleClient.runShellCommand("dumpsys activity activities");
            } catch (Throwable th) {
                result = new Failure(th);
            }
            String output = (String) (result instanceof Failure ? null : result);
            if (output != null) {
                int start = StringUtils.indexOf(output, "mode=split-screen-primary", 0, false, 6);
                if (start >= 0) {
                    int stackIndex = StringUtils.indexOf(output, "Stack #", start, false, 4);
                    // The searched section runs from the marker to the next "Stack #" heading, or
                    // to the end of the output when none follows, so records of later stacks
                    // cannot match. The ActivityRecord match wins; TaskRecord is tried only when
                    // it fails.
                    Integer end = stackIndex <= 0 ? null : stackIndex;
                    String section = output.substring(start, end != null ? end.intValue() : output.length());
                    MatcherWrapper activityMatch = PatternHolder.find(ACTIVITY_RECORD_PATTERN, section);
                    if (activityMatch != null) {
                        String activityPackage = (String) ((MatchOrReversedList) activityMatch.getMatches()).get(1);
                        if (activityPackage != null) {
                            return activityPackage;
                        }
                    }
                    MatcherWrapper taskMatch = PatternHolder.find(TASK_RECORD_PATTERN, section);
                    if (taskMatch != null) {
                        packageName = (String) ((MatchOrReversedList) taskMatch.getMatches()).get(1);
                    }
                }
            }
        }
        return packageName;
    }

    /**
     * A null firstPackage means keep the current foreground app; a null secondPackage leaves the
     * other half for the user to choose.
     */
    public static String arrangeSplitScreen(Context context, ShizukuVehicleClient shizukuVehicleClient, String firstPackage, String secondPackage) throws InterruptedException {
        String method;
        Context applicationContext = context.getApplicationContext();
        String first = firstPackage;
        if (firstPackage == null) {
            // Use the foreground app, unless it is this app or a system shell package
            VoiceAccessibilityService voiceAccessibilityService = VoiceAccessibilityService.instance;
            AccessibilityNodeInfo rootInActiveWindow = voiceAccessibilityService != null ? voiceAccessibilityService.getRootInActiveWindow() : null;
            CharSequence packageName = rootInActiveWindow != null ? rootInActiveWindow.getPackageName() : null;
            first = packageName != null ? packageName.toString() : null;
            if (first != null) {
                if (Checks.isEqual(first, applicationContext.getPackageName())) {
                    first = null;
                } else {
                    // The foreground package is discarded when it is this app or starts with an
                    // ignored prefix, and the command then asks the user to open an app first.
                    for (Object ignoredPackage : IGNORED_PACKAGES) {
                        if (StringUtil.startsWith(first, (String) ignoredPackage, false)) {
                            first = null;
                            break;
                        }
                    }
                }
            }
            if (first == null) {
                return "Откройте приложение, которое нужно оставить на экране, и повторите команду.";
            }
        }
        if (!launchApp(applicationContext, first, false)) {
            return "Приложение " + first + " не найдено на этой машине.";
        }
        // Waits 1.5 s after launching the first app before any split request is made.
        Thread.sleep(1500L);
        // method records the first mechanism that works. With ADB permission, it first tries a
        // paired status bar call with both packages as s16 arguments ("pair"), and otherwise the
        // toggle broadcast ("toggle"), whose effect is not checked. Without ADB permission, it
        // tries status bar call 57 ("voice") and then global action 7 ("global").
        if (AdbPermissions.hasAdbPermission()) {
            if (secondPackage != null && statusbarCallSucceeds(shizukuVehicleClient, 72, "s16 " + first + " s16 " + secondPackage)) {
                method = "pair";
            } else {
                applicationContext.sendBroadcast(new Intent("byd.intent.action.toggleSplitScreen"));
                method = "toggle";
            }
        } else if (statusbarCallSucceeds(shizukuVehicleClient, 57, "i32 1 i32 1")) {
            method = "voice";
        } else {
            VoiceAccessibilityService voiceAccessibilityService2 = VoiceAccessibilityService.instance;
            method = (voiceAccessibilityService2 != null ? voiceAccessibilityService2.performGlobalAction(7) : false) ? "global" : null;
        }
        // When every mechanism failed, the failure is logged and no preferences are written.
        if (method == null) {
            String secondLabel = secondPackage == null ? "выбор" : secondPackage;
            StringBuilder sb = new StringBuilder("разделить не удалось (");
            sb.append(first);
            sb.append(" + ");
            sb.append(secondLabel);
            sb.append(")");
            logSplit(applicationContext, sb.toString());
            return "Не получилось разделить экран на этой прошивке. Подробности - в журнале (SplitScreen).";
        }
        // Saved for disableSplitScreen and swapSplitApps. putString with a null second removes
        // that key, so later reads return null, which tells swapSplitApps that the second app was
        // chosen on screen.
        applicationContext.getSharedPreferences("split_screen", 0).edit().putBoolean("active", true).putString("how", method).putString("first", first).putString("second", secondPackage).apply();
        // The pair call has already placed both apps; every other method only splits the screen,
        // so the second app is launched adjacent after another 1.5 s.
        if (secondPackage != null && !Checks.isEqual(method, "pair")) {
            Thread.sleep(1500L);
            launchApp(applicationContext, secondPackage, true);
        }
        String secondLabel = secondPackage == null ? "выбор на экране" : secondPackage;
        StringBuilder sb2 = new StringBuilder("разделено (");
        sb2.append(method);
        sb2.append("): ");
        sb2.append(first);
        sb2.append(" + ");
        sb2.append(secondLabel);
        logSplit(applicationContext, sb2.toString());
        return secondPackage == null ? "Экран разделён. Во второй половине выберите приложение." : "Экран разделён.";
    }

    /**
     * Runs "service call statusbar <code> <args>" and returns true only when the reply parcel
     * begins with a zero word. For example, "Result: Parcel(00000000 00000001" gives true, while a
     * reply beginning 00000001 gives false. A null or unbound client, a thrown command or null
     * output gives false.
     */
    public static boolean statusbarCallSucceeds(ShizukuVehicleClient shizukuVehicleClient, int code, String args) {
        if (shizukuVehicleClient == null || !shizukuVehicleClient.isBound()) {
            return false;
        }
        Object result;
        try {
            result = shizukuVehicleClient.runShellCommand("service call statusbar " + code + " " + args);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        String output = (String) (result instanceof Failure ? null : result);
        if (output == null) {
            return false;
        }
        Pattern pattern = Pattern.compile("Result: Parcel\\(\\s*00000000");
        return pattern.matcher(output).find();
    }

    /**
     * Undoes the split according to the stored "how". With ADB permission, "toggle" and "pair"
     * resend the toggle broadcast, and anything else uses global action 7. Without it, the exit
     * button is tried, then status bar call 57 with "i32 0 i32 1", then global action 7. The flag
     * reflects the last step reached and stays true when an earlier step worked.
     */
    public static String disableSplitScreen(ShizukuVehicleClient shizukuVehicleClient, Context context) throws InterruptedException {
        Context applicationContext = context.getApplicationContext();
        String how = applicationContext.getSharedPreferences("split_screen", 0).getString("how", null);
        boolean performGlobalAction = true;
        if (AdbPermissions.hasAdbPermission()) {
            if (Checks.isEqual(how, "toggle") || Checks.isEqual(how, "pair")) {
                applicationContext.sendBroadcast(new Intent("byd.intent.action.toggleSplitScreen"));
                performGlobalAction = true;
            } else {
                VoiceAccessibilityService voiceAccessibilityService = VoiceAccessibilityService.instance;
                performGlobalAction = voiceAccessibilityService != null ? voiceAccessibilityService.performGlobalAction(7) : false;
            }
        } else {
            VoiceAccessibilityService voiceAccessibilityService2 = VoiceAccessibilityService.instance;
            boolean exited = false;
            // Without a bound shell, a successful click alone counts as exited. With one, exit is
            // confirmed only once getSplitTaskPackage returns null within about 2 s.
            if (voiceAccessibilityService2 != null && voiceAccessibilityService2.clickSystemUiButton(Arrays.copyOf(EXIT_BUTTON_IDS, 3))) {
                exited = true;
                // When the shell is available, wait until the split task is gone
                if (shizukuVehicleClient != null && shizukuVehicleClient.isBound()) {
                    exited = false;
                    for (int i = 0; i < 8; i++) {
                        Thread.sleep(250L);
                        if (getSplitTaskPackage(shizukuVehicleClient) == null) {
                            exited = true;
                            break;
                        }
                    }
                }
            }
            if (!exited && !statusbarCallSucceeds(shizukuVehicleClient, 57, "i32 0 i32 1")) {
                VoiceAccessibilityService voiceAccessibilityService3 = VoiceAccessibilityService.instance;
                performGlobalAction = voiceAccessibilityService3 != null ? voiceAccessibilityService3.performGlobalAction(7) : false;
            }
        }
        // Clears active and removes how, but leaves first and second stored.
        applicationContext.getSharedPreferences("split_screen", 0).edit().putBoolean("active", false).remove("how").apply();
        String howLabel = how;
        if (how == null) {
            howLabel = "?";
        }
        logSplit(applicationContext, "разделение убрано (" + howLabel + "): " + performGlobalAction);
        return performGlobalAction ? "Разделение экрана выключено." : "Не получилось выключить разделение - потяните разделитель к краю экрана.";
    }

    /**
     * Tries in-place swaps first, then rebuilds the split with the stored apps reversed. Returns
     * early when neither the preferences nor dumpsys show an active split.
     */
    public static String swapSplitApps(FloatingMicService floatingMicService, ShizukuVehicleClient shizukuVehicleClient) throws InterruptedException {
        Context applicationContext = floatingMicService.getApplicationContext();
        String splitTaskPackage = getSplitTaskPackage(shizukuVehicleClient);
        if (!applicationContext.getSharedPreferences("split_screen", 0).getBoolean("active", false) && splitTaskPackage == null) {
            return "Экран сейчас не разделён.";
        }
        StringBuilder sb = new StringBuilder("смена местами: основная половина сейчас ");
        sb.append(splitTaskPackage == null ? "не узнать" : splitTaskPackage);
        logSplit(applicationContext, sb.toString());
        boolean hasAdbPermission = AdbPermissions.hasAdbPermission();
        // With ADB permission, status bar call 74 is tried unless call 76 reported a state of
        // exactly 0, and then the divider swap button is clicked. A successful click counts as a
        // swap without checking that the halves moved.
        if (hasAdbPermission && (applicationContext.getSharedPreferences("split_screen", 0).getBoolean("active", false) || splitTaskPackage != null)) {
            Integer swapState;
            if (shizukuVehicleClient != null && shizukuVehicleClient.isBound()) {
                Object result;
                try {
                    // Ask the status bar whether the halves can be swapped
                    String output = shizukuVehicleClient.runShellCommand("service call statusbar 76");
                    Pattern pattern = Pattern.compile("Result: Parcel\\(\\s*00000000\\s+([0-9a-fA-F]{8})");
                    Matcher matcher = pattern.matcher(output);
                    MatcherWrapper match = MatcherUtil.findFrom(matcher, 0, output);
                    if (match != null) {
                        String hex = (String) ((MatchOrReversedList) match.getMatches()).get(1);
                        if (hex != null) {
                            // The second reply word is parsed as hex through a long and then
                            // narrowed, so "ffffffff" becomes -1 instead of overflowing
                            // Integer.parseInt; "00000001" gives 1.
                            result = (int) Long.parseLong(hex, 16);
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                // A thrown command or a failed match leaves swapState null, which is treated like
                // a nonzero state.
                swapState = (Integer) (result instanceof Failure ? null : result);
            } else {
                swapState = null;
            }
            logSplit(applicationContext, "DiLink 5.0: можно поменять = " + String.valueOf(swapState != null ? swapState : "не узнать"));
            if ((swapState == null || swapState.intValue() != 0) && statusbarCallSucceeds(shizukuVehicleClient, 74, "")) {
                recordSwap(applicationContext, "вызов системы");
                return "Приложения поменялись местами.";
            }
            VoiceAccessibilityService voiceAccessibilityService = VoiceAccessibilityService.instance;
            if (voiceAccessibilityService != null && voiceAccessibilityService.clickSystemUiButton(Arrays.copyOf(SWAP_BUTTON_IDS, 1))) {
                recordSwap(applicationContext, "кнопка на разделителе");
                return "Приложения поменялись местами.";
            }
        }
        // Without ADB permission, and only when the primary package is known, the gesture
        // broadcast and then the swap button are tried. Each one counts only if waitForTaskChange
        // sees a different primary package.
        if (!AdbPermissions.hasAdbPermission() && splitTaskPackage != null) {
            applicationContext.sendBroadcast(new Intent("byd.intent.action.DOUBLE_FINGER_SWAP"));
            if (waitForTaskChange(shizukuVehicleClient, splitTaskPackage)) {
                recordSwap(applicationContext, "сигнал жеста");
                return "Приложения поменялись местами.";
            }
            VoiceAccessibilityService voiceAccessibilityService2 = VoiceAccessibilityService.instance;
            Boolean clickSystemUiButton = voiceAccessibilityService2 != null ? voiceAccessibilityService2.clickSystemUiButton(Arrays.copyOf(SWAP_BUTTON_IDS, 1)) : null;
            logSplit(applicationContext, "сигнал жеста не сработал; кнопка ⇄: " + (clickSystemUiButton == null ? "служба доступности не запущена" : clickSystemUiButton));
            if (Checks.isEqual(clickSystemUiButton, Boolean.TRUE) && waitForTaskChange(shizukuVehicleClient, splitTaskPackage)) {
                recordSwap(applicationContext, "кнопка на разделителе");
                return "Приложения поменялись местами.";
            }
        }
        // Last resort: both packages are read before disableSplitScreen runs, and then the split
        // is built again with second kept on screen and first launched beside it.
        // arrangeSplitScreen overwrites the stored pair and method.
        String first = applicationContext.getSharedPreferences("split_screen", 0).getString("first", null);
        String second = applicationContext.getSharedPreferences("split_screen", 0).getString("second", null);
        if (second == null) {
            return "Не знаю, какое приложение во второй половине: его выбирали на экране. Нажмите ⇄ на разделителе.";
        }
        disableSplitScreen(shizukuVehicleClient, applicationContext);
        Thread.sleep(1500L);
        logSplit(applicationContext, "меняю местами заново: " + second + " + " + first);
        return arrangeSplitScreen(applicationContext, shizukuVehicleClient, second, first);
    }

    /**
     * Exchanges the stored packages; both values are read before the edit, so first=A, second=B
     * becomes first=B, second=A. A null value removes the other key.
     */
    public static void recordSwap(Context context, String reason) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("split_screen", 0);
        sharedPreferences.edit().putString("first", sharedPreferences.getString("second", null)).putString("second", sharedPreferences.getString("first", null)).apply();
        logSplit(context, "поменяно местами (" + reason + ")");
    }
}
