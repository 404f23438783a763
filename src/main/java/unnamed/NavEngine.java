/*
 * Drives a car companion's navigation output, engine-hours and service tracking, and trip journal,
 * all from static state shared by every NavEngine instance. tick reads the navigation app's screen
 * through the accessibility service and turns it into a maneuver for the shared navigation state.
 * From that state it sends broadcasts and cluster frames and starts app switching on worker
 * threads. Each energy sample goes through onSample into accumulateEngine and the engine_hours
 * preferences, and getServiceStatus compares those totals against the service mark and intervals
 * to decide reminders. syncJournal feeds samples past a stored watermark to buildSegments, which
 * splits them into drives and charges through closeDrive, closeChargeSession and summarizeEnergy
 * and returns the next watermark. Smaller helpers cover wheel-key capture, diagnostic replies,
 * automation rules and templates, and the signing and license checks.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.nsd.NsdManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field declared here is static, so separate instances differ only as monitors for the
 * synchronized instance methods and as keys through ContextKey; INSTANCE_B, for example, is looked
 * up as a key in connectAdb.
 */
public class NavEngine implements ContextKey, SessionListener {
    /** Value of a lazy holder (SafeLazy) whose value has not been computed yet. */
    public static final Object UNINITIALIZED = new Object();
    /**
     * Wall-clock time of the last screen reading that had a maneuver type or a distance. tick
     * resets the shared navigation state once more than 5 s pass without one, and 0 means no
     * maneuver is being tracked.
     */
    public static long lastManeuverTime;
    public static volatile long lastMoveTime;
    public static volatile boolean pendingFlag;
    /**
     * While this is non-null, onWheelKey is in capture mode: the next key release other than Back,
     * Home or code 0 is handed to this action instead of starting voice input.
     */
    public static volatile Invokable pendingWheelAction;
    /**
     * Deadline for capture mode on the SystemClock.elapsedRealtime clock, not on wall time. A key
     * event that arrives after it ends capture without invoking the action.
     */
    public static volatile long pendingWheelUntil;
    /**
     * Set once ensureSignatureHash has filled signatureHash. It is volatile so that the unlocked
     * fast-path read there sees the value written under the lock.
     */
    public static volatile boolean signatureChecked;
    /**
     * SHA-256 of the single signing certificate, joined into one string. It stays "unknown" when
     * the certificate can't be read or there is not exactly one signer.
     */
    public static volatile String signatureHash = "unknown";
    /**
     * startOutput and stopOutput set and clear the three output fields together; a non-null
     * outputHandler is what marks the output thread as running.
     */
    public static HandlerThread outputThread;
    public static Handler outputHandler;
    /**
     * Application context saved by startOutput on every call, even when the thread already runs,
     * and handed to the stop task in stopOutput.
     */
    public static Context outputContext;
    /**
     * Counts completed tick calls. Its residues pace the work: the screen is read on even values,
     * broadcasts go out every 3rd value and the platform check runs every 20th. An early return
     * from tick skips the increment.
     */
    public static int tickCounter;
    /**
     * These three flags record which outputs tick has started, so that later ticks know which ones
     * to tear down when output is switched off or navigation ends.
     */
    public static boolean amapActive;
    public static boolean clusterBinderActive;
    public static boolean clusterActive;
    /**
     * Supplies the vehicle shell client for app switching and the platform check. tick treats a
     * null supplier, a null client, or a client whose isReady is false as unavailable.
     */
    public static volatile Supplier fuelSupplier;
    /**
     * Wall-clock time at which the navigation state last became active, and 0 while it is
     * inactive. Automatic switching waits until it is at least 3 s old.
     */
    public static long navSince;
    /**
     * Time of the last tick that saw active navigation state; switching back needs 60 s without
     * one.
     */
    public static long lastSeenTime;
    /**
     * tick only reads this flag, using it to choose between switching to navigation and switching
     * back.
     */
    public static boolean navRunning;
    /**
     * Set by tick just before a NavSwitchTask thread starts, and tick never clears it. While it is
     * true, tick launches no further switch and no platform check.
     */
    public static volatile boolean switchInProgress;
    /**
     * Set just before AdbCheckTask starts and not cleared by tick, so tick launches that check at
     * most once per process.
     */
    public static volatile boolean adbNotified;
    public static final NavEngine INSTANCE_A = new NavEngine();
    /**
     * connectAdb uses this instance as the key when asking a coroutine context whether it already
     * holds that element.
     */
    public static final NavEngine INSTANCE_B = new NavEngine();
    public static final NavEngine INSTANCE_C = new NavEngine();
    /**
     * Its monitor guards the engine_hours preferences. loadEngineHours and saveEngineHours
     * synchronize on it when called through it, and updateEngineHours holds it across its
     * read-modify-write.
     */
    public static final NavEngine INSTANCE_D = new NavEngine();
    public static final NavEngine INSTANCE_E = new NavEngine();
    public static final NavEngine INSTANCE_H = new NavEngine();
    public static final NavEngine INSTANCE_J = new NavEngine();
    public static final NavEngine INSTANCE_K = new NavEngine();
    public static final NavEngine INSTANCE_L = new NavEngine();
    /**
     * The Runnable that startOutput posts to the new output thread 300 ms after creating it.
     */
    public static final PollingTask sampleLock = new PollingTask(5);
    public static final NavEngine INSTANCE_C2 = new NavEngine();
    public static final NavEngine INSTANCE_D2 = new NavEngine();
    public static final NavEngine INSTANCE_E2 = new NavEngine();
    public static final NavEngine INSTANCE_G = new NavEngine();
    public static final NavEngine INSTANCE_H2 = new NavEngine();
    /** The shared engine: output thread, journal and engine hours all live in static state. */
    public static final NavEngine INSTANCE = new NavEngine();
    /** Key of the Job element in a kotlin coroutine context (kotlinx's Job.Key). */
    public static final kotlin.coroutines.CoroutineContext.Key<kotlinx.coroutines.Job> jobKey = kotlinx.coroutines.Job.Key;
    // The instance whose lock guards starting and stopping the output thread.
    public static final NavEngine output = new NavEngine();

    /**
     * Reads the service mark: engine time, HEV km and the date of the last service. The km value
     * is kept as raw double bits in a long because SharedPreferences has no double type. A missing
     * entry yields 0 for all three, and getServiceStatus treats a date of 0 as no mark set.
     */
    public static MarkRecord loadTripState(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("engine_service", 0);
        return new MarkRecord(
                prefs.getLong("at_ms", 0L),
                Double.longBitsToDouble(prefs.getLong("at_km", 0L)),
                prefs.getLong("at_date", 0L));
    }

    /**
     * A pair of samples counts as movement when the odometer grew by more than 0.02 km or the
     * later sample reports over 1 km/h; a missing speed counts as 0. For example, 1000.00 to
     * 1000.03 km is movement even at a speed of 0.
     */
    public static boolean isClimbStart(EnergySample prev, EnergySample cur) {
        if (prev.odoKm != null && cur.odoKm != null && cur.odoKm - prev.odoKm > 0.02) return true;
        return (cur.speedKmh != null ? cur.speedKmh : 0.0) > 1.0;
    }

    /**
     * Uses exactly the same thresholds as isClimbStart. buildSegments, closeDrive and
     * closeChargeSession call this variant.
     */
    public static boolean isClimbRise(EnergySample prev, EnergySample cur) {
        if (prev.odoKm != null && cur.odoKm != null && cur.odoKm - prev.odoKm > 0.02) return true;
        return (cur.speedKmh != null ? cur.speedKmh : 0.0) > 1.0;
    }

    /**
     * Gives a Russian label for a key code, used in log lines. The search, assist and voice-assist
     * keys share one label, and any other code falls back to TextUtil.withNumber with the code.
     */
    public static String keyActionLabel(int keyCode) {
        return switch (keyCode) {
            case KeyEvent.KEYCODE_CALL -> "вызов";
            case KeyEvent.KEYCODE_ENDCALL -> "сброс вызова";
            case KeyEvent.KEYCODE_VOLUME_UP -> "громче";
            case KeyEvent.KEYCODE_VOLUME_DOWN -> "тише";
            case KeyEvent.KEYCODE_SEARCH -> "кнопка голоса";
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> "пауза/воспроизведение";
            case KeyEvent.KEYCODE_MEDIA_NEXT -> "следующий трек";
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS -> "предыдущий трек";
            case KeyEvent.KEYCODE_MUTE, KeyEvent.KEYCODE_VOLUME_MUTE -> "без звука";
            case KeyEvent.KEYCODE_BUTTON_MODE -> "режим";
            case KeyEvent.KEYCODE_ASSIST, KeyEvent.KEYCODE_VOICE_ASSIST -> "кнопка голоса";
            default -> TextUtil.withNumber(keyCode, "кнопка № ");
        };
    }

    /**
     * Returns true to consume the event. Capture mode, while an action is pending, takes
     * precedence over the configured wheel key.
     */
    public static boolean onWheelKey(VoiceAccessibilityService svc, KeyEvent event) {
        Invokable pending = pendingWheelAction;
        if (pending != null) {
            // An expired capture window is cleared on the next event of any kind, and that event
            // is let through. updateServiceFlags then drops key filtering if no wheel key is
            // configured.
            if (SystemClock.elapsedRealtime() > pendingWheelUntil) {
                pendingWheelAction = null;
                VoiceAccessibilityService s = VoiceAccessibilityService.instance;
                if (s != null) updateServiceFlags(s);
                return false;
            }
            // Only the release delivers the code, so the press and release of one key count as a
            // single choice. Back, Home and code 0 are ignored so the user can still leave the
            // screen during capture.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int code = event.getKeyCode();
                if (code != KeyEvent.KEYCODE_BACK && code != KeyEvent.KEYCODE_HOME && code != 0) {
                    pendingWheelAction = null;
                    pending.invoke(event.getKeyCode());
                    VoiceAccessibilityService s = VoiceAccessibilityService.instance;
                    if (s != null) updateServiceFlags(s);
                }
            }
            // During capture, every key except Back, Home and code 0 is consumed, including its
            // press, so the chosen key does not also perform its normal function.
            return event.getKeyCode() != KeyEvent.KEYCODE_BACK
                    && event.getKeyCode() != KeyEvent.KEYCODE_HOME
                    && event.getKeyCode() != 0;
        }

        // A stored code of -1 means no wheel key is configured, so nothing is consumed. Keys other
        // than the configured one pass through untouched.
        int target = getWheelKeyCode(svc);
        if (target < 0 || event.getKeyCode() != target) return false;

        // Voice input starts only on the first press. Repeats from holding the key, and the
        // release, are consumed without any action. The log line records whether
        // FloatingMicService and its recognizer were running.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            boolean handled = false;
            FloatingMicService s = FloatingMicService.instance;
            if (s != null) {
                VoiceWakeController rec = s.recognizer;
                if (rec != null) {
                    rec.startListening();
                    handled = true;
                }
            }
            String log = "WheelKey: " + keyActionLabel(target) + " -> "
                    + (handled ? "слушаю" : "голосовой сервис не запущен");
            EventLog.append(svc, log);
        }
        return true;
    }

    /**
     * Flattens text for one-line output: null becomes the word null, CR and LF become spaces, and
     * the result is trimmed and cut to 300 characters. For example, " a\nb " gives "a b".
     */
    public static String sanitizeText(String raw) {
        String flat = (raw != null ? raw : "null").replace('\n', ' ').replace('\r', ' ');
        return TextOps.take(300, TextOps.trim(flat).toString());
    }

    // Разбор ответа 0x59 подфункции 0x02: по 4 байта на код (3 байта кода + статус)
    public static ArrayList<DtcCode> parseTroubleCodes(byte[] response) {
        // checkResponse confirms a positive reply to request 25 (0x19) before the body is parsed.
        // Records start after the three header bytes. A trailing record shorter than 4 bytes is
        // dropped, and a record whose three code bytes are all zero is skipped. Example: 59 02 FF
        // 01 23 45 08 gives one code with bytes 01 23 45 and status 08.
        checkResponse(25, response);
        int pos = 3;
        if (response.length >= 3 && (response[1] & 0xFF) == 2) {
            ArrayList<DtcCode> list = new ArrayList<>();
            while (true) {
                int next = pos + 4;
                if (next > response.length) {
                    return list;
                }
                int high = response[pos] & 0xFF;
                int middle = response[pos + 1] & 0xFF;
                int low = response[pos + 2] & 0xFF;
                int status = response[pos + 3] & 0xFF;
                if (high != 0 || middle != 0 || low != 0) {
                    list.add(new DtcCode(high, middle, low, status));
                }
                pos = next;
            }
        }
        Diagnostics.fail("Ответ 0x59 не подфункции 0x02 или слишком короткий");
        return null;
    }

    /**
     * Upserts by id. The first stored rule with an equal id is replaced in place, which keeps the
     * list order; otherwise the rule is appended. The whole list is then rewritten through
     * saveRules.
     */
    public static void saveRule(Context context, AutomationRule rule) {
        Context app = context.getApplicationContext();
        List<AutomationRule> existing = LicenseManager.parseRules(
                app.getSharedPreferences("automation", 0).getString("rules", null));
        ArrayList<AutomationRule> updated = new ArrayList<>(existing);
        int idx = -1;
        Iterator<AutomationRule> it = updated.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) break;
            if (Checks.equal(it.next().id, rule.id)) {
                idx = i;
                break;
            }
            i++;
        }
        if (idx >= 0) {
            updated.set(idx, rule);
        } else {
            updated.add(rule);
        }
        NavEngine.saveRules(context, updated);
    }

    /**
     * On API 28 and newer the signing info of the running package is read; older versions use the
     * legacy signatures field. A hash is computed only when there is exactly one signer. Several
     * signers, none, or any exception gives "unknown". The SHA-256 digest bytes are joined with no
     * separator, each formatted by ByteHexFormatter.
     */
    public static String getSigningHash(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();

            Signature[] sigs;
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo si = pm.getPackageInfo(ctx.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                sigs = (si != null) ? si.getApkContentsSigners() : null;
            } else {
                sigs = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            if (sigs != null && sigs.length == 1) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(sigs[0].toByteArray());
                return ByteArrays.joinToString(digest, "", new ByteHexFormatter(22));
            }
        } catch (Exception e) {
        }
        return "unknown";
    }

    /**
     * Checks the first byte of a diagnostic reply against a request code. 0x7F marks a refusal and
     * raises BlockRefusedException with the third and second bytes, using -1 where the reply is
     * too short. Otherwise the first byte must equal the request code plus 0x40 in the low 8 bits,
     * so request 0x19 (25) expects 0x59. An empty reply goes to Diagnostics.fail.
     */
    public static void checkResponse(int cmdCode, byte[] response) {
        if (response.length == 0) {
            Diagnostics.fail("Пустой ответ");
            return;
        }
        int statusByte = response[0] & 0xFF;
        if (statusByte == 0x7F) {
            int service = response.length >= 2 ? response[1] & 0xFF : -1;
            throw new BlockRefusedException(response.length >= 3 ? response[2] & 0xFF : -1, service);
        }

        int expected = (cmdCode + 0x40) & 0xFF;
        if (statusByte != expected) {
            throw new IllegalArgumentException(
                    "Ожидался 0x%02X, пришёл 0x%02X".formatted(Integer.valueOf(expected), Integer.valueOf(statusByte)));
        }
    }

    /**
     * Writes a mark in the same layout that loadTripState reads, with HEV km stored as raw double
     * bits.
     */
    public static void saveTripState(Context context, MarkRecord mark) {
        context.getApplicationContext().getSharedPreferences("engine_service", 0)
                .edit()
                .putLong("at_ms", mark.engineMs)
                .putLong("at_km", Double.doubleToRawLongBits(mark.hevKm))
                .putLong("at_date", mark.dateMs)
                // новая отметка сбрасывает уровень уже показанного напоминания
                .putInt("notified_level", 0)
                .apply();
    }

    /**
     * Serializes the rules, in the given order, as a JSON array under automation/rules; saveRule
     * reads that key back through LicenseManager.parseRules. Condition keys are written only when
     * a condition exists. Actions go in as a JSON array built from the collection. A JSONException
     * from put is rethrown unchanged through sneakyThrow.
     */
    public static void saveRules(Context context, ArrayList<AutomationRule> sorted) {
        try {
            Context app = context.getApplicationContext();

            SharedPreferences.Editor edit = app.getSharedPreferences("automation", 0).edit();

            JSONArray json = new JSONArray();

            Iterator<AutomationRule> object = sorted.iterator();

            while (object.hasNext()) {
                AutomationRule rule = object.next();

                JSONObject json1 = new JSONObject();

                json1.put("id", rule.id);

                json1.put("name", rule.name);

                json1.put("enabled", rule.enabled);

                json1.put("trigger", rule.trigger.kind.name());

                json1.put("value", rule.trigger.value);

                RuleResult cond = rule.condition;

                if (cond != null) {
                    json1.put("cond", cond.kind.name());

                    json1.put("condValue", cond.value);
                }

                json1.put("actions", new JSONArray((Collection) rule.actions));

                json1.put("cooldown", rule.cooldownMin);

                json.put(json1);
            }

            String jsonString = json.toString();

            edit.putString("rules", jsonString).apply();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rebuilds engine totals from sample history. It sorts with SortComparator(3) and folds each
     * sample into accumulateEngine, starting from fresh totals. accumulateEngine credits only
     * positive gaps since the previous sample, so the ordering decides what gets counted.
     */
    public static EngineTotals sumEngineHours(ArrayList<EnergySample> list) {
        EngineTotals acc = new EngineTotals();

        for (EnergySample sample : (List<EnergySample>) CollectionOps.sortedWith(list, new SortComparator(3))) {
            acc = NavEngine.accumulateEngine(acc, sample.timeMs, sample.engineOn, sample.odoKm);
        }
        return acc;
    }

    /**
     * Moves the service mark so that the amount since the mark equals the given values; the mark
     * becomes the current total minus the given amount. Example: with 1200 HEV km recorded and
     * odometerFromCar 300, at_km becomes 900, and getServiceStatus then reports 300 km since
     * service. Bit 2 of updateMode ignores the km value and bit 4 ignores the hour value; either
     * way the stored mark is kept for that part.
     */
    public static void updateTripOdometer(
            Context context,
            Double odometerFromCar,
            Double odometerDeltaMeters,
            int updateMode) {

        if ((updateMode & 2) != 0) {
            odometerFromCar = null;
        }
        if ((updateMode & 4) != 0) {
            odometerDeltaMeters = null;
        }

        EngineTotals engineTotals = INSTANCE_D.loadEngineHours(context);

        MarkRecord tripState = loadTripState(context);

        Long accumulatedOdometerMs;
        if (odometerDeltaMeters != null) {
            // The value is scaled from hours to milliseconds (3,600,000 per hour) to match the
            // engine total. NaN is rejected before rounding because Math.round would turn it into
            // 0.
            double deltaMillis = odometerDeltaMeters * 3.6E06;

            if (Double.isNaN(deltaMillis)) {
                Diagnostics.fail("Cannot round NaN value.");
                return;
            }

            accumulatedOdometerMs = Math.round(deltaMillis);
        } else {
            accumulatedOdometerMs = null;
        }

        long nowMillis = System.currentTimeMillis();

        double lastOdometerKm;
        if (odometerFromCar != null) {
            lastOdometerKm = engineTotals.hevKm - odometerFromCar;
        } else {
            lastOdometerKm = tripState.hevKm;
        }

        long lastOdometerLong;
        if (accumulatedOdometerMs != null) {
            lastOdometerLong = engineTotals.total - accumulatedOdometerMs;
        } else {
            lastOdometerLong = tripState.engineMs;
        }

        // An unset mark date (0) is replaced by now, so setting the counters also sets the mark
        // date. notified_level is reset to 0 just as saveTripState does.
        long tripStartMs = tripState.dateMs;

        long updatedTripStartMs = tripStartMs > 0L ? tripStartMs : nowMillis;

        context.getApplicationContext()
                .getSharedPreferences("engine_service", 0)
                .edit()
                .putLong("at_ms", lastOdometerLong)
                .putLong("at_km", Double.doubleToRawLongBits(lastOdometerKm))
                .putLong("at_date", updatedTripStartMs)
                .putInt("notified_level", 0)
                .apply();
    }

    /**
     * Overwrites the lifetime engine totals with the given HEV km and hours, then shifts the
     * service mark by the same change so that the amount since service is preserved. Bit 2 of
     * flags ignores the km value and bit 4 ignores the hours value. The hours get the same NaN
     * check and hour-to-millisecond scaling as updateTripOdometer.
     */
    public static void updateEngineHours(
            Context context, Double tripOdometerMeters, Double engineOdometerMeters, int flags) {

        boolean lockEngine = (flags & 2) != 0;

        Double tripOdometerMetersFiltered =
                lockEngine ? null : tripOdometerMeters;

        boolean lockOdometer = (flags & 4) != 0;

        Double engineOdometerMetersFiltered =
                lockOdometer ? null : engineOdometerMeters;

        NavEngine engineHelper = INSTANCE_D;

        EngineTotals currentEngineTotals =
                engineHelper.loadEngineHours(context);

        MarkRecord tripState = loadTripState(context);

        Long deltaMsToPass;

        if (engineOdometerMetersFiltered != null) {
            double engineHoursMs = engineOdometerMetersFiltered * 3.6E6;

            if (Double.isNaN(engineHoursMs)) {
                Diagnostics.fail("Cannot round NaN value.");
                return;
            }

            deltaMsToPass = Math.round(engineHoursMs);
        } else {
            deltaMsToPass = null;
        }

        // The totals are reloaded under the monitor that INSTANCE_D's synchronized load and save
        // use, so the read and the write form one step. since falls back to now when no start time
        // is recorded.
        synchronized (engineHelper) {
            EngineTotals totals = engineHelper.loadEngineHours(context);

            long now = System.currentTimeMillis();
            long totalMs = deltaMsToPass != null ? deltaMsToPass : totals.total;
            double residualKm = tripOdometerMetersFiltered != null ? tripOdometerMetersFiltered : totals.hevKm;

            long ms = totals.since;
            Long engineUptimeMs = ms != 0L ? ms : null;

            EngineTotals updated = EngineTotals.copy(totals, totalMs, 0,
                    engineUptimeMs != null ? engineUptimeMs : now, 0L, false, 0L, residualKm, 0.0, 1530);

            engineHelper.saveEngineHours(context, updated);
        }

        // The mark is shifted only when one is set. The shift uses the totals read before the
        // lock, so it equals the new value minus the old total. Example: a mark of 10 h, an old
        // total of 100 h and a new total of 120 h give a mark of 30 h, and the hours since service
        // stay at 90.
        if (tripState.dateMs > 0L) {
            long deltaMsToPass1 = tripState.engineMs
                    + ((deltaMsToPass != null ? deltaMsToPass : currentEngineTotals.total) - currentEngineTotals.total);

            double tripAnchorKm = tripState.hevKm;

            double deltaKmToPass = (tripOdometerMetersFiltered != null
                    ? tripOdometerMetersFiltered : currentEngineTotals.hevKm)
                    - currentEngineTotals.hevKm + tripAnchorKm;

            saveTripState(context, MarkRecord.copy(tripState, deltaMsToPass1, deltaKmToPass, 0L, 4));
        }
    }

    /**
     * Defaults when nothing is saved: 7500 km, 250 engine hours, 12 months and reminders on.
     * getServiceStatus treats a value of 0 or less as that interval switched off.
     */
    public static MaintenanceSettings loadIntervals(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("engine_service", 0);
        return new MaintenanceSettings(
                prefs.getInt("int_km", 7500),
                prefs.getInt("int_h", 250),
                prefs.getInt("int_m", 12),
                prefs.getBoolean("remind", true));
    }

    /**
     * Serves as the charging test when remaining-energy values are missing. It is true when SoC
     * rose by at least 3 points and the fuel counter grew by less than 0.05 L or is unknown.
     * Example: SoC 40 to 44 with fuel 10.00 to 10.02 L gives true. A missing SoC on either side
     * gives false.
     */
    public static boolean isStopBoundary(EnergySample prev, EnergySample cur) {
        if (prev.socPercent == null || cur.socPercent == null) return false;
        return !(cur.socPercent - prev.socPercent < 3.0)
                && (prev.fuelTotalL == null || cur.fuelTotalL == null || (cur.fuelTotalL - prev.fuelTotalL) < 0.05);
    }

    /**
     * Combines the lifetime engine totals, the service mark and the intervals into one status. The
     * amounts since service are the totals minus the mark, clamped at 0 if the mark is ahead of
     * the totals. The latest sample's odometer is included; a database failure just leaves it
     * null.
     */
    public static DeviceStatus getServiceStatus(Context context) {
        EngineTotals totals = INSTANCE_D.loadEngineHours(context);

        Object odometerResult;
        try {
            EnergySample sample = SampleDatabase.lock.getEnergyDatabase(context).getLatestSample();
            odometerResult = sample != null ? sample.odoKm : null;
        } catch (Throwable t) {
            odometerResult = new Failure(t);
        }
        Double odometer = (Double) (odometerResult instanceof Failure ? null : odometerResult);

        MarkRecord trip = loadTripState(context);

        MaintenanceSettings settings = loadIntervals(context);

        long now = System.currentTimeMillis();
        long since = totals.since;
        long anchorDate = trip.dateMs;
        boolean anchored = anchorDate > 0L;

        long engineMs = totals.total - trip.engineMs;
        if (engineMs < 0L) {
            engineMs = 0L;
        }
        double hevKm = totals.hevKm - trip.hevKm;
        if (hevKm < 0.0) {
            hevKm = 0.0;
        }

        long startDate;
        if (anchored) {
            startDate = anchorDate;
        } else {
            // Without a mark, the period counts from the first engine-hours record, or from now if
            // none exists.
            startDate = since > 0L ? since : now;
        }

        int intervalKm = settings.intervalKm;
        Double kmLeft = intervalKm > 0 ? Double.valueOf(intervalKm - hevKm) : null;

        int intervalHours = settings.intervalHours;
        // engineMs is converted to hours. For example, 90,000,000 ms is 25 h, which leaves 225 of
        // a 250 h interval.
        Double hoursLeft = intervalHours > 0 ? Double.valueOf(intervalHours - engineMs / 3.6E06) : null;

        Long daysLeft;
        // Days are counted only from a set mark: the mark date plus the interval in calendar
        // months (field 2 is Calendar.MONTH), minus now. The result is floored to whole days, so
        // an overdue of a few hours counts as -1, not 0.
        if (anchored && settings.intervalMonths > 0) {
            int months = settings.intervalMonths;
            Calendar due = Calendar.getInstance();
            due.setTimeInMillis(anchorDate);
            due.add(2, months);
            daysLeft = Math.floorDiv(due.getTimeInMillis() - now, 86400000L);
        } else {
            daysLeft = null;
        }

        // 2 — срок ТО вышел, 1 — скоро ТО, 0 — всё в порядке
        int level = kmLeft != null && kmLeft <= 0.0 || hoursLeft != null && hoursLeft <= 0.0
                || daysLeft != null && daysLeft <= 0L ? 2
                : kmLeft != null && kmLeft <= 500.0 || hoursLeft != null && hoursLeft <= 10.0
                || daysLeft != null && daysLeft <= 14L ? 1 : 0;

        // Worked level from the expression above: 7100 of 7500 km leaves 400 km, which is within
        // 500, so the level is 1 unless another interval is already due. engineSince repeats the
        // fallback to now that startDate uses.
        long engineSince = since > 0L ? since : now;

        return new DeviceStatus(startDate, trip.dateMs, anchored, engineMs, hevKm, totals.total, totals.hevKm,
                odometer, settings, kmLeft, hoursLeft, daysLeft, level, engineSince);
    }

    /**
     * Folds one sample into the totals by gap rules. Example: an on-sample 60 s after the previous
     * one adds 60,000 ms. After a 5-minute gap it adds time only if the previous sample was also
     * on. After a gap of over 10 minutes it adds nothing and counts a new start. A null engineOn
     * is treated as off.
     */
    public static EngineTotals accumulateEngine(EngineTotals totals, long nowMillis, Boolean engineOn, Double vehicleOdometerKm) {
        boolean wasOn = totals.lastOn;
        double lastOdometerKm = totals.lastOdo;
        boolean isOn = Checks.equal(engineOn, Boolean.TRUE);
        long lastOdometerMillis = totals.lastTick;
        long lastOdometerValue = nowMillis - lastOdometerMillis;
        boolean hasPriorSample = lastOdometerMillis > 0L && lastOdometerValue > 0L;
        // Разрыв до 90 с засчитывается всегда, до 10 мин — только если двигатель уже работал
        boolean allowedEngineGap = isOn && hasPriorSample
                && (lastOdometerValue <= 90000L || wasOn && lastOdometerValue <= 600000L);
        long secondsToAdd = allowedEngineGap ? lastOdometerValue : 0L;
        // A start is counted when the engine is on and there was no usable earlier sample, the
        // engine was off before, or the gap exceeded 10 min. So an on-sample 2 minutes after an
        // off-sample counts a start but adds no time.
        boolean newEngineStart = isOn && (!hasPriorSample || !wasOn || lastOdometerValue > 600000L);
        // Пробег учитывается только как положительное значение
        Double obdDistanceMeters = vehicleOdometerKm != null && vehicleOdometerKm > 0.0 ? vehicleOdometerKm : null;
        // HEV km accrue only from an odometer rise across credited engine time, and only when a
        // previous odometer reading exists. lastOdo must be positive for this, and a fresh load
        // gives -1.
        double distanceMeters;
        if (secondsToAdd > 0L && obdDistanceMeters != null && lastOdometerKm > 0.0) {
            distanceMeters = obdDistanceMeters - lastOdometerKm;
        } else {
            distanceMeters = 0.0;
        }
        // Прирост не больше, чем при 260 км/ч за засчитанное время, плюс 0.2 км запаса
        double hevDelta = distanceMeters > 0.0 && distanceMeters <= secondsToAdd * 260.0 / 3.6E06 + 0.2
                ? distanceMeters : 0.0;
        // Cap example for the check above: 60,000 ms at 260 km/h is 4.33 km, plus 0.2 gives 4.53
        // km, so a 6 km jump within that minute adds nothing. since is set only on the first
        // sample, lastTick always moves to this sample, and lastOdo keeps the old reading when
        // this one is missing.
        long since = totals.since;
        return EngineTotals.copy(totals, totals.total + secondsToAdd, totals.starts + (newEngineStart ? 1 : 0),
                since == 0L ? nowMillis : since, nowMillis, isOn, isOn ? nowMillis : totals.lastRun,
                totals.hevKm + hevDelta, obdDistanceMeters != null ? obdDistanceMeters : lastOdometerKm, 448);
    }

    /**
     * Shows a reminder when reminders are on and the status level is 1 or 2. Example: after a
     * level-1 notice today, a later level 2 notifies at once. Level 1 again today stays silent,
     * but level 1 tomorrow notifies because the day string changed.
     */
    public static void notifyMaintenance(FloatingMicService context) {
        MaintenanceSettings settings = loadIntervals(context);
        if (settings.remind) {
            DeviceStatus status = getServiceStatus(context);
            int severity = status.level;
            if (severity != 0) {
                SharedPreferences sharedPreferencesTwo = context.getApplicationContext()
                        .getSharedPreferences("engine_service", 0);
                long startMs = System.currentTimeMillis();
                String day = new SimpleDateFormat("yyyyMMdd", MaintenanceText.locale)
                        .format(new Date(startMs));
                int lastSeverity = sharedPreferencesTwo.getInt("notified_level", 0);
                String lastDay = sharedPreferencesTwo.getString("notified_day", "");
                // не чаще раза в день, кроме повышения уровня
                boolean shouldNotify = severity > lastSeverity || !Checks.equal(lastDay, day);
                if (shouldNotify) {
                    // The day is a yyyyMMdd string formatted in MaintenanceText.locale and
                    // compared as text. The level and day are stored before the event is logged
                    // and the notification is shown.
                    sharedPreferencesTwo.edit()
                            .putInt("notified_level", severity)
                            .putString("notified_day", day)
                            .apply();
                    String title;
                    if (severity == 2) {
                        title = "Пора на ТО двигателя";
                    } else {
                        title = "Скоро ТО двигателя";
                    }
                    EventLog.append(context, "ТО ДВС: напоминание - " + title + " (" + MaintenanceText.describeIntervals(status) + ")");
                    String describe = MaintenanceText.describeMaintenance(status);
                    Context appContext = context.getApplicationContext();
                    Notifier.show(appContext, title, describe.concat("\nЗапчасти для ТО: parts.example/shop"));
                }
            }
        }
    }

    /**
     * Imports samples into the journal in steps. It reads samples at or after the stored
     * watermark, splits them into drives and charges with buildSegments, stores those, and then
     * advances the watermark. Callers pass the instance whose monitor serializes the runs;
     * rebuildJournal passes itself while already holding that monitor.
     */
    public static void syncJournal(NavEngine self, Context context) {
        long now = System.currentTimeMillis();
        synchronized (self) {
            try {
                JournalStore store = JournalStore.Companion.get(context);
                // при смене правил разметки журнал пересобирается с нуля
                if (context.getApplicationContext().getSharedPreferences("journal", 0).getInt("rules_version", 1) < 5) {
                    store.clear();
                    context.getApplicationContext().getSharedPreferences("journal", 0).edit().putLong("watermark", 0L).apply();
                    context.getApplicationContext().getSharedPreferences("journal", 0).edit().putInt("rules_version", 5).apply();
                }
                long watermark = context.getApplicationContext()
                        .getSharedPreferences("journal", 0)
                        .getLong("watermark", 0L);
                SampleDatabase db = SampleDatabase.lock.getEnergyDatabase(context);
                ArrayList<EnergySample> fresh;
                // The query runs while holding the database object's monitor. The condition t >= ?
                // includes the sample at the watermark, so the next run starts with that sample as
                // the first prev sample.
                synchronized (db) {
                    fresh = db.querySamples("SELECT t, odo, remain, elec, fuel_total, fuel_pct, charging, speed, gun, soc, soc_fine, hv_v, hv_a, cell_min, cell_max, temp_min, temp_max, session_kwh, engine_on, ac_on FROM samples WHERE t >= ? ORDER BY t",
                            new String[]{String.valueOf(watermark)});
                }
                // Fewer than two new samples means there is no pair to compare, so nothing is
                // stored. Tank size comes from the energy preference; if none is saved it is 75 or
                // 48 L, depending on AdbPermissions.hasLargeTank.
                if (fresh.size() >= 2) {
                    float k = context
                            .getSharedPreferences("energy", 0)
                            .getFloat("tank_liters", 0.0f);
                    TripSegments result = buildSegments(fresh, now,
                            k > 0.0f ? (double) k : AdbPermissions.hasLargeTank() ? 75.0 : 48.0,
                            LicenseManager.loadTripStats(context), MiscUtil.batteryCapacity(context));
                    for (Object trip : result.drives) {
                        store.addDrive((TripRecord2) trip);
                    }
                    for (Object trip : result.charges) {
                        store.addCharge((TripRecord) trip, false);
                    }
                    // The watermark only moves forward. buildSegments returns an earlier time
                    // while a segment is still open, and then the stored value stays.
                    long candidate = result.watermark;
                    if (candidate > watermark) {
                        context.getApplicationContext()
                                .getSharedPreferences("journal", 0)
                                .edit()
                                .putLong("watermark", candidate)
                                .apply();
                    }
                    return;
                }
            } catch (Throwable t) {
                t.getMessage();
                return;
            }
        }
    }

    /**
     * One step of the navigation output loop. It reads the navigation app's screen through the
     * accessibility service and maintains the shared navigation state. It also starts or stops the
     * broadcast and cluster outputs and drives automatic switching between apps, with much of the
     * work paced by tickCounter.
     */
    public static final void tick(Context context) throws IOException {
        // When LicenseManager.isLicensed returns true, every running output is stopped and the
        // step ends before tickCounter is incremented.
        boolean disabled = LicenseManager.isLicensed(context);
        if (disabled) {
            if (amapActive) {
                MapBroadcastHelper.killAutoNavi(context);
            }
            if (clusterActive) {
                SomeIpClient.disconnect(context);
            }
            amapActive = false;
            clusterBinderActive = false;
            clusterActive = false;
            return;
        }
        // While DemoScenarios.started is set, the screen is not read and automatic switching is
        // skipped. The cluster output also counts as enabled regardless of its setting.
        boolean suppressed = DemoScenarios.started;
        boolean amapEnabled = OutputSettings.amapEnabled(context);
        boolean clusterEnabled = OutputSettings.clusterEnabled(context) || suppressed;
        boolean autoSwitch = OutputSettings.autoSwitchEnabled(context);
        // The screen is read only on even ticks, and only when at least one output or automatic
        // switching is enabled.
        if (!suppressed && (amapEnabled || clusterEnabled || autoSwitch) && tickCounter % 2 == 0) {
            VoiceAccessibilityService service = VoiceAccessibilityService.instance;
            ManeuverInfo info;
            if (service == null) {
                info = null;
            } else {
                Object result;
                try {
                    Set packages = NavApps.PACKAGES;
                    Set ids = DistanceTextParser.monitoredViewIds;
                    // Any failure while collecting views turns into no reading for this tick. Each
                    // view's text and content description are kept. The maneuver wording is the
                    // maneuver image entry's second element, which is built from the view's
                    // description.
                    result = service.collectViewMap(packages, ids.size(), new ActionDispatcher(14, ids));
                } catch (Throwable e) {
                    result = new Failure(e);
                }
                Map views = (Map) (result instanceof Failure ? null : result);
                if (views == null || views.isEmpty()) {
                    info = null;
                } else {
                    LinkedHashMap texts = new LinkedHashMap<>(MapSizing.capacity(views.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) views.entrySet()) {
                        Object key = entry.getKey();
                        String text = ((ViewSnapshot) entry.getValue()).text;
                        String description = ((ViewSnapshot) entry.getValue()).description;
                        texts.put(key, new AppEntry(text, description));
                    }
                    AppEntry maneuver = (AppEntry) texts.get("image_maneuverballoon_maneuver");
                    String maneuverText;
                    if (maneuver != null) {
                        maneuverText = (String) maneuver.second;
                    } else {
                        maneuverText = null;
                    }
                    if (maneuverText == null) {
                        maneuverText = "";
                    }
                    // Distance text is parsed together with its unit view, and the unit defaults
                    // to "м" when that view is missing.
                    String distanceText = DistanceTextParser.getTrimmedValue(texts, "text_maneuverballoon_distance");
                    Integer distance;
                    if (distanceText != null) {
                        String units = DistanceTextParser.getTrimmedValue(texts, "text_maneuverballoon_metrics");
                        distance = DistanceTextParser.parseDistance(distanceText + " " + (units == null ? "м" : units));
                    } else {
                        distance = null;
                    }
                    // Every non-digit character of the speed limit is dropped, and values outside
                    // 5..200 are discarded. For example, "60 km/h" gives 60, while "250" gives
                    // null.
                    String limitText = DistanceTextParser.getTrimmedValue(texts, "text_speedlimit");
                    Integer speedLimit;
                    if (limitText != null) {
                        StringBuilder builder = new StringBuilder();
                        int length = limitText.length();
                        for (int i = 0; i < length; i++) {
                            char charAt = limitText.charAt(i);
                            if (Character.isDigit(charAt)) {
                                builder.append(charAt);
                            }
                        }
                        speedLimit = Numbers.toIntOrNull(builder.toString());
                        if (speedLimit != null) {
                            int value = speedLimit;
                            if (5 > value || value >= 201) {
                                speedLimit = null;
                            }
                        }
                    } else {
                        speedLimit = null;
                    }
                    Locale locale = Locale.ROOT;
                    // Matching is done in lower case, with ё folded to е. The order of the tests
                    // matters: U-turn wording wins over direction, and so on down the chain.
                    // "правее" also contains "прав", so it sets right too. Examples: "Поверните
                    // направо" gives 3, "Резко налево" gives 6 and "Держитесь левее" gives 4. Text
                    // naming both sides gives 9 only if it contains "прямо", and otherwise 0.
                    String lower = maneuverText.toLowerCase(locale).replace('ё', 'е');
                    int type;
                    if (!TextOps.isBlank(lower)) {
                        boolean left = TextOps.contains(lower, "лев", false)
                                || TextOps.contains(lower, "налево", false);
                        boolean right = TextOps.contains(lower, "прав", false)
                                || TextOps.contains(lower, "направо", false);
                        if (TextOps.contains(lower, "разворот", false)
                                || TextOps.contains(lower, "развернит", false)) {
                            type = right && !left ? 19 : 8;
                        } else if (TextOps.contains(lower, "кольц", false)
                                || TextOps.contains(lower, "кругов", false)) {
                            if (TextOps.contains(lower, "съезд", false)
                                    || TextOps.contains(lower, "выезд", false)) {
                                type = 12;
                            } else {
                                type = 11;
                            }
                        } else if (TextOps.contains(lower, "финиш", false)
                                || TextOps.contains(lower, "приехали", false)
                                || TextOps.contains(lower, "прибыт", false)
                                || TextOps.contains(lower, "конец маршрута", false)) {
                            type = 15;
                        } else if (TextOps.contains(lower, "промежуточн", false)
                                || TextOps.contains(lower, "паром", false)) {
                            type = 10;
                        } else if (TextOps.contains(lower, "резко", false)
                                || TextOps.contains(lower, "крут", false)) {
                            type = right && !left ? 7 : 6;
                        } else if (TextOps.contains(lower, "плавно", false)
                                || TextOps.contains(lower, "левее", false)
                                || TextOps.contains(lower, "правее", false)
                                || TextOps.contains(lower, "держит", false)
                                || TextOps.contains(lower, "съезд", false)) {
                            type = right && !left ? 5 : 4;
                        } else if (right && !left) {
                            type = 3;
                        } else if (left && !right) {
                            type = 2;
                        } else if (TextOps.contains(lower, "прямо", false)) {
                            type = 9;
                        } else {
                            type = 0;
                        }
                    } else {
                        type = 0;
                    }
                    String street = DistanceTextParser.getTrimmedValue(texts, "text_nextstreet");
                    String etaDistanceText = DistanceTextParser.getTrimmedValue(texts, "textview_eta_distance");
                    Integer etaDistance = etaDistanceText != null ? DistanceTextParser.parseDistance(etaDistanceText) : null;
                    String etaTimeText = DistanceTextParser.getTrimmedValue(texts, "textview_eta_time");
                    Integer etaSeconds;
                    if (etaTimeText != null) {
                        // ETA text like "1 ч 25 мин" gives 3600 + 1500 = 5100 s. Either part alone
                        // is enough, and if neither is present the result is null. Non-breaking
                        // spaces are normalized first.
                        String normalized = etaTimeText.toLowerCase(locale).replace('\u00a0', ' ');
                        Matcher matcher = Pattern.compile("(\\d+)\\s*ч").matcher(normalized);
                        RegexMatch hoursMatch = MiscUtil.find(matcher, 0, normalized);
                        String hoursText;
                        Integer hours;
                        if (hoursMatch != null && (hoursText = (String) ((MatchOrReversedList) hoursMatch.groups()).get(1)) != null) {
                            hours = Numbers.toIntOrNull(hoursText);
                        } else {
                            hours = null;
                        }
                        Matcher matcher1 = Pattern.compile("(\\d+)\\s*мин").matcher(normalized);
                        RegexMatch minutesMatch = MiscUtil.find(matcher1, 0, normalized);
                        String minutesText;
                        Integer minutes;
                        if (minutesMatch != null && (minutesText = (String) ((MatchOrReversedList) minutesMatch.groups()).get(1)) != null) {
                            minutes = Numbers.toIntOrNull(minutesText);
                        } else {
                            minutes = null;
                        }
                        if (hours == null && minutes == null) {
                            etaSeconds = null;
                        } else {
                            int hourSeconds = (hours != null ? hours : 0) * 3600;
                            etaSeconds = (minutes != null ? minutes : 0) * 60 + hourSeconds;
                        }
                    } else {
                        etaSeconds = null;
                    }
                    info = new ManeuverInfo(type, distance, street, speedLimit, etaDistance, etaSeconds, maneuverText);
                    if (OutputSettings.debugCaptureEnabled(service)) {
                        ViewSnapshot icon = (ViewSnapshot) views.get("image_maneuverballoon_maneuver");
                        if (icon != null) {
                            NavIcons.maneuverIcon.capture(maneuverText, icon.bounds, icon.source);
                        }
                    }
                    // The lane scan runs on every 5th reading that found a maneuver or a distance.
                    // Because of the short-circuiting &&, the counter increments only for such
                    // readings.
                    if ((type != 0 || distance != null) && ++DistanceTextParser.lastValue % 5 == 0) {
                        IconCapture laneIcon = NavIcons.laneIcon;
                        Object result1;
                        try {
                            result1 = service.collectViewMap(NavApps.PACKAGES, 300, new ValueFormatter2(4));
                        } catch (Throwable e) {
                            result1 = new Failure(e);
                        }
                        Map allViews = (Map) (result1 instanceof Failure ? null : result1);
                        if (allViews != null) {
                            Iterator iterator = allViews.entrySet().iterator();
                            Map.Entry laneEntry = null;
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                String key = (String) entry.getKey();
                                ViewSnapshot value = (ViewSnapshot) entry.getValue();
                                // The first view whose id contains "lane", in any case, and
                                // measures at least 40×16 px is captured. Without such a view, the
                                // lane icon's image and label are cleared.
                                Pattern pattern = Pattern.compile("(?i)lane");
                                if (pattern.matcher(key).find() && value.bounds.width() >= 40
                                        && value.bounds.height() >= 16) {
                                    laneEntry = entry;
                                    break;
                                }
                            }
                            if (laneEntry != null) {
                                laneIcon.capture(maneuverText, ((ViewSnapshot) laneEntry.getValue()).bounds,
                                        ((ViewSnapshot) laneEntry.getValue()).source);
                            } else {
                                laneIcon.image = null;
                                laneIcon.label = "";
                            }
                            // The sorted list of all view ids is logged only when it changed and
                            // more than 30 s have passed since the last log, cut to 1500
                            // characters.
                            String ids = CollectionOps.joinToString(CollectionOps.sorted(allViews.keySet()), " ", null, null, 62);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!ids.equals(DistanceTextParser.lastText) && currentTimeMillis - DistanceTextParser.lastTimestamp > 30000L) {
                                DistanceTextParser.lastText = ids;
                                DistanceTextParser.lastTimestamp = currentTimeMillis;
                                Context applicationContext = service.getApplicationContext();
                                if (applicationContext != null) {
                                    String laneKey;
                                    if (laneEntry == null || (laneKey = (String) laneEntry.getKey()) == null) {
                                        laneKey = "нет";
                                    }
                                    EventLog.append(applicationContext,
                                            "YandexIds: полосы=" + laneKey + "; " + TextOps.take(1500, ids));
                                }
                            }
                        }
                    }
                }
            }
            if (info != null) {
                long currentTimeMillis = System.currentTimeMillis();
                int type = info.type;
                // A reading with no maneuver and no distance resets the shared state only after
                // more than 5 s without a maneuver, so a brief gap on the screen does not end
                // navigation.
                if (type == 0 && info.distance == null) {
                    StateCache store = StateCache.INSTANCE;
                    if (StateCache.snapshotAt(currentTimeMillis).active) {
                        long last = lastManeuverTime;
                        if (last > 0L && currentTimeMillis - last > 5000L) {
                            store.reset();
                            lastManeuverTime = 0L;
                        }
                    }
                } else {
                    // The source tag is "screen:" followed by the ManeuverInfo icon field, and a
                    // missing speed limit is sent as 0.
                    lastManeuverTime = currentTimeMillis;
                    Integer speedLimit = info.speedLimit;
                    StateCache.update(Integer.valueOf(type), info.distance, info.street, info.remainDistance,
                            info.remainTime, "screen:".concat(info.icon), currentTimeMillis,
                            speedLimit != null ? speedLimit : 0, null, null, null, 1792);
                }
            }
        }
        // Each output is shut down when its setting is off or the shared state is no longer
        // active. The cluster connection itself is dropped only when its setting is off.
        NavSnapshot state = StateCache.current();
        if (amapActive && (!amapEnabled || !state.active)) {
            MapBroadcastHelper.killAutoNavi(context);
            amapActive = false;
        }
        // Before the binder flag is cleared, one heartbeat frame is sent through the cluster
        // binder if it is still connected.
        if (clusterBinderActive && (!clusterEnabled || !state.active)) {
            IBinder binder = SomeIpClient.serviceBinder;
            if (binder != null && SomeIpClient.connected) {
                SomeIpClient.lastResult = SomeIpClient.transactSend(binder, 1127042368241665L, SomeIpClient.buildHeartbeat());
            }
            clusterBinderActive = false;
        }
        if (clusterActive && !clusterEnabled) {
            SomeIpClient.disconnect(context);
            clusterActive = false;
        }
        if (!suppressed) {
            long currentTimeMillis = System.currentTimeMillis();
            if (state.active) {
                if (navSince == 0L) {
                    navSince = currentTimeMillis;
                }
                lastSeenTime = currentTimeMillis;
            } else {
                navSince = 0L;
            }
            if (!switchInProgress) {
                boolean toNav;
                // The switch to navigation happens once navigation state has been active for at
                // least 3 s and the navigation app is not in front. The switch back happens once
                // navigation has been inactive for 60 s while navRunning is set.
                if (OutputSettings.autoSwitchEnabled(context) && !navRunning && state.active
                        && currentTimeMillis - navSince >= 3000L) {
                    toNav = !ForegroundCheck.isNavInForeground(context);
                } else {
                    toNav = false;
                }
                boolean back = navRunning && !state.active && currentTimeMillis - lastSeenTime >= 60000L;
                if (toNav || back) {
                    // A switch needs a ready shell client. switchInProgress is set before the
                    // worker thread starts, so later ticks do not launch a second one.
                    Supplier supplier = fuelSupplier;
                    if (supplier != null) {
                        ShizukuVehicleClient shell = (ShizukuVehicleClient) supplier.invoke();
                        if (shell != null) {
                            if (!shell.isReady()) {
                                shell = null;
                            }
                            if (shell != null) {
                                switchInProgress = true;
                                new Thread(new NavSwitchTask(toNav, context, shell, 1)).start();
                            }
                        }
                    }
                }
            }
        }
        // Every 20th tick, on the platform that AdbPermissions checks for, AdbCheckTask starts
        // once. It also needs the navigation app in front, a ready shell client and no switch in
        // progress.
        if (tickCounter % 20 == 0 && AdbPermissions.isByd5() && !adbNotified && !switchInProgress) {
            if (ForegroundCheck.isNavInForeground(context)) {
                Supplier supplier = fuelSupplier;
                if (supplier != null) {
                    ShizukuVehicleClient shell = (ShizukuVehicleClient) supplier.invoke();
                    if (shell != null) {
                        if (!shell.isReady()) {
                            shell = null;
                        }
                        if (shell != null) {
                            adbNotified = true;
                            new Thread(new AdbCheckTask(context, shell)).start();
                        }
                    }
                }
            }
        }
        // Every 3rd tick with active state, a broadcast carries the maneuver. The segment
        // distance, remaining route distance and remaining time are added only when they are
        // meaningful.
        if (state.active) {
            if (amapEnabled && tickCounter % 3 == 0) {
                Intent intent = new Intent("AUTONAVI_STANDARD_BROADCAST_SEND");
                intent.putExtra("KEY_TYPE", 10001);
                intent.putExtra("TYPE", 1);
                intent.putExtra("IS_BYD_MAP", false);
                intent.putExtra("IS_BYD_BAIDU_MAP", false);
                intent.putExtra("NEW_ICON", state.icon);
                int segmentRemain = state.distanceM;
                if (segmentRemain >= 0) {
                    // A segment distance of 1 to 10 m is sent as 11. 0 and larger values pass
                    // unchanged, and negative values are omitted.
                    intent.putExtra("SEG_REMAIN_DIS", 1 <= segmentRemain && segmentRemain < 11 ? 11 : segmentRemain);
                }
                intent.putExtra("NEXT_ROAD_NAME", state.road);
                int routeRemain = state.remainDistM;
                if (routeRemain > 0) {
                    intent.putExtra("ROUTE_REMAIN_DIS", routeRemain);
                }
                int routeTime = state.remainSec;
                if (routeTime > 0) {
                    intent.putExtra("ROUTE_REMAIN_TIME", routeTime);
                    // Remaining time is also sent as text, with 时 for hours and 分 for minutes. For
                    // example, 5100 s is 85 min, which gives "1时25分"; under an hour only the
                    // minutes are written, such as "40分".
                    int minutesTotal = state.remainSec / 60;
                    int hours = minutesTotal / 60;
                    int minutes = minutesTotal % 60;
                    intent.putExtra("ROUTE_REMAIN_TIME_AUTO", hours > 0 ? hours + "时" + minutes + "分" : minutes + "分");
                }
                intent.addFlags(285212672);
                MapBroadcastHelper.broadcastToPackages(context, intent);
                MapBroadcastHelper.pendingKill = true;
                amapActive = true;
            }
            // The cluster frame is sent on every tick with active state; it is not paced by
            // tickCounter.
            if (clusterEnabled) {
                SomeIpClient.sendHudFrame(context, state);
                clusterActive = true;
                clusterBinderActive = true;
            }
        }
        // The counter is incremented last, so every modulo test in this step sees the same value.
        tickCounter++;
    }

    /**
     * Key-event filtering is requested only while a wheel key is configured or a capture is
     * pending. setServiceInfo is called only when the flags actually change, and any exception is
     * swallowed.
     */
    public static void updateServiceFlags(VoiceAccessibilityService service) {
        try {
            AccessibilityServiceInfo serviceInfo = service.getServiceInfo();
            if (serviceInfo != null) {
                int flags;
                if (getWheelKeyCode(service) < 0 && pendingWheelAction == null) {
                    flags = serviceInfo.flags & ~AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS;
                } else {
                    flags = serviceInfo.flags | AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS;
                }
                if (flags != serviceInfo.flags) {
                    serviceInfo.flags = flags;
                    service.setServiceInfo(serviceInfo);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns -1 when no wheel key has been saved.
     */
    public static int getWheelKeyCode(Context context) {
        return context.getSharedPreferences("wheel_key", 0).getInt("code", -1);
    }

    /**
     * Decides whether the charge session from start to end is finished; if so, it adds a
     * TripRecord to charges, and otherwise it holds the watermark back so the session is read
     * again later. The session list begins one sample before start, at the first sample of the
     * first charging pair.
     */
    public static final void closeChargeSession(IntHolder end, ArrayList<EnergySample> samples, long now, MutableLong watermark,
            IntHolder start, Prices prices, Double batteryKwh, ArrayList<TripRecord> charges) {
        boolean stillPlugged;
        // The session stays open while the very last sample is still plugged, with gun state 2 to
        // 4. It closes when the gun reads unplugged after a gap of over 20 min before the end
        // sample, or when more than 20 min have passed since that sample.
        if (end.value == samples.size() - 1) {
            IntStepRange plugged = new IntStepRange(2, 4, 1);
            Integer gun = samples.get(end.value).gunState;
            stillPlugged = gun != null && plugged.contains(gun);
        } else {
            stillPlugged = false;
        }
        Integer gun = samples.get(end.value).gunState;
        boolean unplugged;
        if (gun != null) {
            int gunState = gun;
            unplugged = (2 > gunState || gunState >= 5)
                    && samples.get(end.value).timeMs - samples.get(end.value - 1).timeMs > 1200000L;
        } else {
            unplugged = false;
        }
        if (!stillPlugged && (unplugged || now - samples.get(end.value).timeMs > 1200000L)) {
            List<EnergySample> session = samples.subList(start.value - 1, end.value + 1);
            int size = session.size();
            double charged = 0.0;
            boolean hasRemain = false;
            // Charged energy sums only the rises in remaining kWh between neighbouring samples;
            // drops are ignored. Example: 20.0, 25.5, 25.4, 30.0 gives 5.5 + 4.6 = 10.1 kWh.
            for (int k = 1; k < size; k++) {
                Double remain = session.get(k - 1).remainKwh;
                Double remain1 = session.get(k).remainKwh;
                if (remain != null && remain1 != null) {
                    if (remain1 > remain) {
                        charged += remain1 - remain;
                    }
                    hasRemain = true;
                }
            }
            // Without remaining-energy data, the SoC span is used. Example: a first SoC of 40 %, a
            // highest of 80 % and a 60 kWh battery give 24 kWh. Without a battery size or any SoC,
            // the result is 0.
            if (!hasRemain) {
                Double firstSoc = null;
                for (EnergySample sample : session) {
                    if (sample.socPercent != null) {
                        firstSoc = sample.socPercent;
                        break;
                    }
                }
                ArrayList<Double> socs = new ArrayList<>();
                for (EnergySample sample : session) {
                    if (sample.socPercent != null) {
                        socs.add(sample.socPercent);
                    }
                }
                Double maxSoc = CollectionOps.maxOrNull(socs);
                charged = batteryKwh != null && firstSoc != null && maxSoc != null
                        ? Math.max(0.0, maxSoc - firstSoc) / 100.0 * batteryKwh : 0.0;
            }
            TripRecord record;
            // A session under 0.3 kWh produces no record, but it still counts as closed, and the
            // watermark is not held back for it.
            if (!(charged < 0.3)) {
                long startTime = ((EnergySample) CollectionOps.first(session)).timeMs;
                long endTime = ((EnergySample) CollectionOps.last(session)).timeMs;
                double hours = (endTime - startTime) / 3.6E06;
                // нет ли зарядки внутри длинного пропуска данных
                boolean noGapCharge = true;
                // A gap of over 20 min counts as charging inside the gap when remaining energy
                // rose by more than 0.05 kWh. Without energy data, a SoC rise of at least 1 point
                // counts instead.
                for (int k = 1; k < session.size(); k++) {
                    if (session.get(k).timeMs - session.get(k - 1).timeMs > 1200000L) {
                        EnergySample before = session.get(k - 1);
                        EnergySample after = session.get(k);
                        Double remain = before.remainKwh;
                        Double remain1 = after.remainKwh;
                        if (remain != null && remain1 != null) {
                            if (!(remain1 - remain > 0.05)) {
                                continue;
                            }
                        } else {
                            Double soc = before.socPercent;
                            if (soc == null) {
                                continue;
                            }
                            Double soc1 = after.socPercent;
                            if (soc1 == null || !(soc1 - soc >= 1.0)) {
                                continue;
                            }
                        }
                        noGapCharge = false;
                        break;
                    }
                }
                ArrayList<Integer> guns = new ArrayList<>();
                for (EnergySample sample : session) {
                    if (sample.gunState != null) {
                        guns.add(sample.gunState);
                    }
                }
                // Gun state 3 anywhere in the session gives DC; otherwise gun state 2 gives AC.
                // With neither, a session over 0.1 h at more than 11.5 kW is DC (for example 30
                // kWh in 1 h). A slower one is AC only if no gap charge was found, and anything
                // else is "?".
                String chargeType = "DC";
                if (!guns.contains(3)) {
                    if (!guns.contains(2)) {
                        if (!(hours > 0.1) || !(charged / hours > 11.5)) {
                            if (!(hours > 0.1) || !noGapCharge) {
                                chargeType = "?";
                            } else {
                                chargeType = "AC";
                            }
                        }
                    } else {
                        chargeType = "AC";
                    }
                }
                Double firstSoc = null;
                for (EnergySample sample : session) {
                    if (sample.socPercent != null) {
                        firstSoc = sample.socPercent;
                        break;
                    }
                }
                ArrayList<Double> socs = new ArrayList<>();
                for (EnergySample sample : session) {
                    if (sample.socPercent != null) {
                        socs.add(sample.socPercent);
                    }
                }
                Double maxSoc = CollectionOps.maxOrNull(socs);
                // The cost comes from Prices, based on the charged energy and the chosen type.
                Double cost = prices.chargeCost(charged, chargeType);
                record = new TripRecord(startTime, endTime, charged, firstSoc, maxSoc, chargeType, cost, noGapCharge, 641);
            } else {
                record = null;
            }
            if (record != null) {
                charges.add(record);
            }
            return;
        }
        // An open session keeps the watermark at or before the sample just before its start.
        watermark.value = Math.min(watermark.value, samples.get(start.value - 1).timeMs);
    }

    /**
     * Turns the drive from start to end into a TripRecord2 once its last sample is more than 30
     * minutes older than now. A drive of a single sample adds nothing.
     */
    public static final void closeDrive(long now, ArrayList<EnergySample> samples, IntHolder end, MutableLong watermark, IntHolder start,
            ArrayList<TripRecord2> drives, Double tankLiters, Prices prices, Double batteryKwh) {
        // незакрытая поездка: ждём данных, водяной знак не двигаем дальше её начала
        if (now - samples.get(end.value).timeMs <= 1800000L) {
            watermark.value = Math.min(watermark.value, samples.get(start.value).timeMs);
            return;
        }
        int endIndex = end.value;
        int startIndex = start.value;
        if (endIndex > startIndex) {
            List<EnergySample> drive = samples.subList(startIndex, endIndex + 1);
            EnergySummary energy = summarizeEnergy(drive, tankLiters, batteryKwh);
            int size = drive.size();
            long movingMs = 0L;
            // Moving time sums the gaps of pairs that pass isClimbRise, so stops inside the drive
            // are left out. For example, a 10-minute drive with a 3-minute stop gives 7 minutes.
            for (int k = 1; k < size; k++) {
                if (isClimbRise(drive.get(k - 1), drive.get(k))) {
                    movingMs = drive.get(k).timeMs - drive.get(k - 1).timeMs + movingMs;
                }
            }
            long startTime = ((EnergySample) CollectionOps.first(drive)).timeMs;
            long endTime = ((EnergySample) CollectionOps.last(drive)).timeMs;
            double distance = energy != null ? energy.distanceKm : 0.0;
            Double energyKwh = energy != null ? energy.energyKwh : null;
            Double idleKwh = energy != null ? energy.idleKwh : null;
            Double fuelLiters = energy != null ? energy.fuelLiters : null;
            String fuelSource = energy != null ? energy.fuelSource : null;
            ArrayList<Double> speeds = new ArrayList<>();
            for (EnergySample sample : drive) {
                if (sample.speedKmh != null) {
                    speeds.add(sample.speedKmh);
                }
            }
            // The maximum speed ignores samples without a speed. The first and last SoC are the
            // first non-null values found from each end of the drive.
            Double maxSpeed = CollectionOps.maxOrNull(speeds);
            Double firstSoc = null;
            for (EnergySample sample : drive) {
                if (sample.socPercent != null) {
                    firstSoc = sample.socPercent;
                    break;
                }
            }
            ListIterator<EnergySample> iterator = drive.listIterator(drive.size());
            EnergySample lastWithSoc = null;
            while (iterator.hasPrevious()) {
                EnergySample sample = iterator.previous();
                if (sample.socPercent != null) {
                    lastWithSoc = sample;
                    break;
                }
            }
            Double lastSoc = lastWithSoc != null ? lastWithSoc.socPercent : null;
            // Costs are computed from the summarized electricity and fuel. When summarizeEnergy
            // returns null, the energy fields and cost inputs are null and the distance is 0.
            Double energyCost = prices.electricityCost(energy != null ? energy.energyKwh : null);
            Double fuelCost = prices.fuelCost(energy != null ? energy.fuelLiters : null);
            drives.add(new TripRecord2(0L, startTime, endTime, distance, energyKwh, idleKwh, fuelLiters, fuelSource,
                    movingMs, maxSpeed, firstSoc, lastSoc, energyCost, fuelCost));
        }
    }

    /**
     * Splits time-ordered samples into drives and charges in two independent passes and returns
     * both with a watermark. The watermark is the last sample's time, lowered to the start of any
     * segment that is still open.
     */
    public static TripSegments buildSegments(ArrayList<EnergySample> samples, long now, Double tankLiters,
            Prices prices, Double batteryKwh) {
        // With fewer than two samples there are no pairs. The watermark is then the only sample's
        // time, or 0 for an empty list.
        if (samples.size() < 2) {
            EnergySample first = (EnergySample) CollectionOps.firstOrNull(samples);
            long firstTime = first != null ? first.timeMs : 0L;
            return new TripSegments(EmptyItems.INSTANCE, EmptyItems.INSTANCE, firstTime);
        }
        ArrayList<TripRecord2> drives = new ArrayList<>();
        ArrayList<TripRecord> charges = new ArrayList<>();
        MutableLong watermark = new MutableLong(0);
        watermark.value = ((EnergySample) CollectionOps.last(samples)).timeMs;
        IntHolder driveStart = new IntHolder();
        driveStart.value = -1;
        IntHolder driveEnd = new IntHolder();
        driveEnd.value = -1;
        int size = samples.size();
        for (int index = 1; index < size; index++) {
            EnergySample prev = samples.get(index - 1);
            EnergySample cur = samples.get(index);
            boolean gap = cur.timeMs - prev.timeMs > 1800000L;
            int prevIndex = index - 1;
            // после длинного разрыва движением считается только заметный прирост пробега
            boolean moving = isClimbRise(prev, cur)
                    && (!gap || prev.odoKm != null && cur.odoKm != null && cur.odoKm - prev.odoKm > 0.5);
            // A drive starts at the pair's first sample, or at the later sample after a long gap.
            // It grows while each moving pair arrives within 30 min of the drive's last sample.
            // Example: moving pairs at 10:00 and 10:20 join one drive, while one at 11:00 closes
            // that drive and starts a new one.
            if (moving) {
                if (driveStart.value < 0) {
                    driveStart.value = gap ? index : prevIndex;
                    driveEnd.value = index;
                } else if (!gap && cur.timeMs - samples.get(driveEnd.value).timeMs <= 1800000L) {
                    driveEnd.value = index;
                } else {
                    closeDrive(now, samples, driveEnd, watermark, driveStart, drives, tankLiters, prices, batteryKwh);
                    driveStart.value = gap ? index : prevIndex;
                    driveEnd.value = index;
                }
            } else if (gap && driveStart.value >= 0) {
                closeDrive(now, samples, driveEnd, watermark, driveStart, drives, tankLiters, prices, batteryKwh);
                driveStart.value = -1;
            }
        }
        // A drive still open after the loop goes to closeDrive, which either closes it or holds
        // the watermark back.
        if (driveStart.value >= 0) {
            closeDrive(now, samples, driveEnd, watermark, driveStart, drives, tankLiters, prices, batteryKwh);
        }
        IntHolder chargeStart = new IntHolder();
        chargeStart.value = -1;
        IntHolder chargeEnd = new IntHolder();
        chargeEnd.value = -1;
        int size1 = samples.size();
        for (int index = 1; index < size1; index++) {
            EnergySample prev = samples.get(index - 1);
            EnergySample cur = samples.get(index);
            Integer gun = cur.gunState;
            boolean moving;
            // Across a gap of over 20 min, only an odometer rise of more than 0.5 km counts as
            // movement, and movement rules out charging for that pair.
            if (cur.timeMs - prev.timeMs > 1200000L) {
                moving = prev.odoKm != null && cur.odoKm != null && cur.odoKm - prev.odoKm > 0.5;
            } else {
                moving = isClimbRise(prev, cur);
            }
            boolean charging;
            // A stopped pair counts as charging when the gun reads 2 to 4, or when the charging
            // flag is set and no gun state is known. Otherwise it counts as charging when
            // remaining energy rose by more than 0.05 kWh, with isStopBoundary as the fallback
            // when energy values are missing.
            if (!moving) {
                IntStepRange plugged = new IntStepRange(2, 4, 1);
                if ((gun == null || !plugged.contains(gun)) && (!cur.charging || gun != null)) {
                    Double remain = prev.remainKwh;
                    Double remain1 = cur.remainKwh;
                    if (remain == null || remain1 == null) {
                        charging = isStopBoundary(prev, cur);
                    } else {
                        charging = remain1 - remain > 0.05;
                    }
                } else {
                    charging = true;
                }
            } else {
                charging = false;
            }
            if (charging) {
                if (chargeStart.value < 0) {
                    chargeStart.value = index;
                    chargeEnd.value = index;
                } else {
                    // Any movement between the last charging sample and this one closes the
                    // session and starts a new one here.
                    boolean movedBetween = false;
                    for (int k = chargeEnd.value + 1; k <= index; k++) {
                        if (isClimbRise(samples.get(k - 1), samples.get(k))) {
                            movedBetween = true;
                            break;
                        }
                    }
                    if (movedBetween) {
                        closeChargeSession(chargeEnd, samples, now, watermark, chargeStart, prices, batteryKwh, charges);
                        chargeStart.value = index;
                        chargeEnd.value = index;
                        continue;
                    }
                    // After a gap of over 20 min since the last charging sample, the session
                    // continues only if the gun was still plugged at that sample or energy rose
                    // across the gap; SoC through isStopBoundary counts when energy values are
                    // missing. Otherwise the session is closed and a new one starts.
                    if (cur.timeMs - samples.get(chargeEnd.value).timeMs > 1200000L) {
                        int lastIndex = chargeEnd.value;
                        IntStepRange plugged = new IntStepRange(2, 4, 1);
                        Integer lastGun = samples.get(lastIndex).gunState;
                        boolean stillCharging;
                        if (lastGun == null || !plugged.contains(lastGun)) {
                            Double remain = samples.get(lastIndex).remainKwh;
                            Double remain1 = samples.get(index).remainKwh;
                            if (remain == null || remain1 == null) {
                                stillCharging = isStopBoundary(samples.get(lastIndex), samples.get(index));
                            } else {
                                stillCharging = remain1 - remain > 0.05;
                            }
                        } else {
                            stillCharging = true;
                        }
                        if (!stillCharging) {
                            closeChargeSession(chargeEnd, samples, now, watermark, chargeStart, prices, batteryKwh, charges);
                            chargeStart.value = index;
                            chargeEnd.value = index;
                            continue;
                        }
                    }
                    chargeEnd.value = index;
                }
            }
        }
        // A session still open after the loop goes to closeChargeSession, which may leave it open
        // and hold the watermark back.
        if (chargeStart.value >= 0) {
            closeChargeSession(chargeEnd, samples, now, watermark, chargeStart, prices, batteryKwh, charges);
        }
        return new TripSegments(drives, charges, watermark.value);
    }

    /**
     * Summarizes one drive's energy and fuel from consecutive sample pairs, and returns null for
     * fewer than two samples. Energy use prefers remaining kWh, then SoC times battery size, then
     * the electricity counter. The source string names which one was used: battery, soc, counter,
     * or null.
     */
    public static EnergySummary summarizeEnergy(List<EnergySample> samples, Double tankLiters, Double batteryKwh) {
        if (samples.size() < 2) {
            return null;
        }
        ArrayList<EnergySample> withSoc = new ArrayList<>();
        for (EnergySample sample : samples) {
            if (sample.socPercent == null && sample.socFine == null) {
                continue;
            }
            withSoc.add(sample);
        }
        // точный SoC используется, только если он есть у всех замеров с SoC
        boolean fine;
        if (!withSoc.isEmpty()) {
            fine = true;
            for (EnergySample sample : withSoc) {
                if (sample.socFine == null) {
                    fine = false;
                    break;
                }
            }
        } else {
            fine = false;
        }
        // ёмкость нужна только если нет прямого значения остатка энергии
        Double capacity;
        // A battery size outside 1..300 kWh is ignored.
        if (batteryKwh != null) {
            double value = batteryKwh;
            if (1.0 <= value && value <= 300.0) {
                capacity = batteryKwh;
                for (EnergySample sample : samples) {
                    if (sample.remainKwh != null) {
                        capacity = null;
                        break;
                    }
                }
            } else {
                capacity = null;
            }
        } else {
            capacity = null;
        }
        // A stationary SoC change smaller than this threshold does not count yet. The threshold is
        // 0.3 % of capacity with fine SoC and 1 % otherwise, so a 60 kWh battery gives 0.18 or 0.6
        // kWh.
        double threshold = capacity != null ? (fine ? 0.3 : 1.0) / 100.0 * capacity : 0.0;
        int size = samples.size();
        Double lastEnergy = null;
        double elecTotal = 0.0;
        double socUsed = 0.0;
        double elecUsed = 0.0;
        boolean hasFuelCounter = false;
        boolean hasFuelPct = false;
        double fuelCounter = 0.0;
        double refuel = 0.0;
        boolean hasRemain = false;
        boolean hasSoc = false;
        double distance = 0.0;
        double remainUsed = 0.0;
        boolean hasElec = false;
        double charged = 0.0;
        boolean hasElecTotal = false;
        double idle = 0.0;
        double fuelDrop = 0.0;
        for (int index = 1; index < size; index++) {
            EnergySample prev = samples.get(index - 1);
            EnergySample cur = samples.get(index);
            Double odometer = prev.odoKm;
            Double fuelTotal = prev.fuelTotalL;
            Double elec = prev.elecTotalKwh;
            boolean prevCharging = prev.charging;
            Double curOdometer;
            Double odoDelta;
            if (odometer != null && (curOdometer = cur.odoKm) != null) {
                odoDelta = curOdometer - prev.odoKm;
            } else {
                odoDelta = null;
            }
            // A pair whose odometer fell, or rose by more than 30 km, is skipped entirely and
            // counts toward neither distance nor energy.
            if (odoDelta == null || !(odoDelta < 0.0) && !(odoDelta > 30.0)) {
                long time = cur.timeMs;
                Double fuelPct = cur.fuelPercent;
                Double remain = cur.remainKwh;
                boolean curCharging = cur.charging;
                boolean moving;
                // Over a gap of more than 15 min, only an odometer rise of over 1 km counts as
                // movement. Otherwise a rise of over 0.02 km or a speed above 1 km/h does.
                if (time - prev.timeMs > 900000L) {
                    moving = (odoDelta != null ? odoDelta : 0.0) > 1.0;
                } else if ((odoDelta != null ? odoDelta : 0.0) > 0.02) {
                    moving = true;
                } else {
                    Double speed = cur.speedKmh;
                    moving = (speed != null ? speed : 0.0) > 1.0;
                }
                if (odoDelta != null) {
                    distance = odoDelta + distance;
                }
                Double prevRemain = prev.remainKwh;
                // A rise in remaining energy counts as charged when stopped or charging. While
                // moving it is subtracted from the energy used. Other changes up to 5 kWh count as
                // used, and a drop while stopped also counts as idle use. Larger jumps are
                // ignored.
                if (prevRemain != null && remain != null) {
                    double used = prevRemain - remain;
                    if (used < 0.0 && (!moving || prevCharging || curCharging)) {
                        charged += -used;
                    } else if (!(Math.abs(used) > 5.0)) {
                        remainUsed += used;
                        if (!moving && used > 0.0) {
                            idle += used;
                        }
                    }
                    hasRemain = true;
                } else if (capacity != null) {
                    Double prevEnergy = socEnergy(capacity, fine, prev);
                    Double curEnergy = socEnergy(capacity, fine, cur);
                    if (prevEnergy != null && curEnergy != null) {
                        // The reference is the last accepted energy value, so small stationary
                        // drifts add up until they cross the threshold. With a 0.6 kWh threshold,
                        // two 0.3 kWh drops while parked count once, as 0.6 kWh.
                        double reference = lastEnergy != null ? lastEnergy : prevEnergy;
                        double used = reference - curEnergy;
                        boolean anyCharging = prevCharging || curCharging;
                        // мелкие колебания SoC на стоянке копятся от прежней опорной точки
                        if (!moving && !anyCharging && !(Math.abs(used) >= threshold)) {
                            lastEnergy = reference;
                        } else {
                            if (used < 0.0 && (!moving || anyCharging)) {
                                charged += -used;
                            } else if (!(Math.abs(used) > 5.0)) {
                                socUsed += used;
                                if (!moving && used > 0.0) {
                                    idle += used;
                                }
                            }
                            lastEnergy = curEnergy;
                        }
                        hasSoc = true;
                    }
                }
                // The electricity counter is used only for pairs where neither sample is charging
                // and the change is within 5 kWh.
                if (elec != null) {
                    Double curElec = cur.elecTotalKwh;
                    if (curElec != null) {
                        double delta = curElec - elec;
                        if (Math.abs(delta) <= 5.0 && !prevCharging && !curCharging) {
                            elecUsed += delta;
                            elecTotal += delta;
                            hasElec = true;
                            hasElecTotal = true;
                        }
                    }
                }
                // Fuel-counter rises from 0 up to 10 L are summed; drops and larger jumps are
                // ignored.
                if (fuelTotal != null) {
                    Double curFuelTotal = cur.fuelTotalL;
                    if (curFuelTotal != null) {
                        double delta = curFuelTotal - fuelTotal;
                        if (delta >= 0.0 && delta < 10.0) {
                            fuelCounter += delta;
                            hasFuelCounter = true;
                        }
                    }
                }
                // A fuel-level rise of more than 2 points counts as a refuel. Every other change,
                // small rises included, adds to the level drop.
                Double prevFuelPct = prev.fuelPercent;
                if (prevFuelPct != null && fuelPct != null) {
                    double drop = prevFuelPct - fuelPct;
                    if (drop < -2.0) {
                        refuel += -drop;
                    } else {
                        fuelDrop += drop;
                    }
                    hasFuelPct = true;
                }
            }
        }
        String source = "counter";
        ValueTriple fuel;
        // Fuel use prefers the counter. Otherwise the net level drop in percent is turned into
        // litres with the tank size, so 8 points of a 48 L tank is 3.84 L. Refuelled litres use
        // the tank size in both cases.
        if (hasFuelCounter) {
            Double used = fuelCounter;
            Double added = tankLiters * refuel / 100.0 + 0.0;
            fuel = new ValueTriple(used, "counter", added);
        } else if (hasFuelPct) {
            double max = Math.max(0.0, fuelDrop);
            Double used = tankLiters * max / 100.0;
            Double added = tankLiters * refuel / 100.0;
            fuel = new ValueTriple(used, "tank", added);
        } else {
            Double added = 0.0;
            fuel = new ValueTriple(null, null, added);
        }
        Double fuelUsed = (Double) fuel.first;
        String fuelSource = (String) fuel.second;
        double fuelAdded = ((Number) fuel.third).doubleValue();
        // Energy from remaining kWh is not clamped, so rises while moving can make it negative.
        // The SoC and counter totals are clamped at 0, and energyNet keeps the unclamped SoC sum.
        Double energyUsed = hasRemain ? Double.valueOf(remainUsed)
                : hasSoc ? Double.valueOf(Math.max(0.0, socUsed)) : hasElec ? Double.valueOf(Math.max(0.0, elecUsed)) : null;
        // Idle use is reported only when the energy came from remaining kWh or SoC.
        Double idleUsed = !hasRemain && !hasSoc ? null : Double.valueOf(idle);
        Double elecNet = hasElecTotal ? Double.valueOf(Math.max(0.0, elecTotal)) : null;
        long startTime = ((EnergySample) CollectionOps.first(samples)).timeMs;
        long endTime = ((EnergySample) CollectionOps.last(samples)).timeMs;
        if (hasRemain) {
            source = "battery";
        } else if (hasSoc) {
            source = "soc";
        } else if (!hasElec) {
            source = null;
        }
        Double energyNet;
        if (hasRemain) {
            energyNet = remainUsed;
        } else if (hasSoc) {
            energyNet = socUsed;
        } else {
            energyNet = null;
        }
        return new EnergySummary(distance, energyUsed, idleUsed, charged, elecNet, fuelUsed, fuelSource, fuelAdded,
                startTime, endTime, source, energyNet);
    }

    /**
     * Converts the selected SoC field to kWh; for example, 55 % of 60 kWh is 33 kWh. A missing
     * value, or one outside 0..100, gives null.
     */
    public static final Double socEnergy(Double capacity, boolean fine, EnergySample sample) {
        double capacityKwh = capacity;
        Double soc;
        if (fine) {
            soc = sample.socFine;
        } else {
            soc = sample.socPercent;
        }
        if (soc != null) {
            double value = soc;
            if (!(0.0 <= value) || !(value <= 100.0)) {
                soc = null;
            }
            if (soc != null) {
                return soc / 100.0 * capacityKwh;
            }
        }
        return null;
    }

    /**
     * A style resource id of 0 is rejected through MiscUtil.checkArgument. The insets are read
     * from Styleables.CALENDAR_ITEM at index 0 for left, 2 for top, 1 for right and 3 for bottom.
     * The remaining attributes are read before the TypedArray is recycled, and recycling must come
     * after the last read.
     */
    public static NavEngine createItemStyle(Context context, int styleResId) {
        MiscUtil.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray array = context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM);
        int left = array.getDimensionPixelOffset(0, 0);
        int top = array.getDimensionPixelOffset(2, 0);
        int right = array.getDimensionPixelOffset(1, 0);
        int bottom = array.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(left, top, right, bottom);
        Checks.colorStateList(context, array, 4);
        Checks.colorStateList(context, array, 9);
        Checks.colorStateList(context, array, 7);
        array.getDimensionPixelSize(8, 0);
        ShapeModel.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0), new FixedCorner(0.0F)).build();
        array.recycle();
        NavEngine style = new NavEngine();
        MiscUtil.useOffset(rect.left);
        MiscUtil.useOffset(rect.top);
        MiscUtil.useOffset(rect.right);
        MiscUtil.useOffset(rect.bottom);
        return style;
    }

    // Последняя поездка: от последнего движения назад, пока стоянки короче 30 минут
    public static List currentTrip(List<EnergySample> samples) {
        // Walks back from the end to the last moving pair; if there is none, the result is empty.
        // Example with one sample a minute: movement 8:00–8:20, a 10-minute stop, movement
        // 8:30–8:50, then parked. The trip runs from 8:00 to 8:50 if parked for over 30 min, and
        // otherwise to the last sample.
        if (samples.size() >= 2) {
            int lastMove;
            for (lastMove = samples.size() - 1;
                 lastMove > 0 && !isClimbStart(samples.get(lastMove - 1), samples.get(lastMove));
                 lastMove--) {
            }
            // lastMove reaches 0 only when no pair moved.
            if (lastMove != 0) {
                int end;
                if (((EnergySample) CollectionOps.last(samples)).timeMs - samples.get(lastMove).timeMs > 1800000L) {
                    end = lastMove;
                } else {
                    end = samples.size() - 1;
                }
                long moveTime = samples.get(lastMove).timeMs;
                int index = lastMove - 1;
                // Stops are added up while walking back, and each movement resets the sum. So the
                // trip extends across stops of up to 30 min each, and a single sample gap of over
                // 30 min also ends it.
                if (moveTime - samples.get(index).timeMs <= 1800000L) {
                    int start = index;
                    long idle = 0L;
                    for (; index > 0; index--) {
                        long time = samples.get(index).timeMs;
                        int before = index - 1;
                        if (time - samples.get(before).timeMs > 1800000L) {
                            break;
                        }
                        if (isClimbStart(samples.get(before), samples.get(index))) {
                            idle = 0L;
                            start = before;
                        } else {
                            idle = samples.get(index).timeMs - samples.get(before).timeMs + idle;
                            if (idle > 1800000L) {
                                break;
                            }
                        }
                    }
                    return samples.subList(start, end + 1);
                }
                // When the sample before the last movement is more than 30 min older, only the
                // part from the movement onward is returned, and only if it spans more than one
                // sample.
                if (end > lastMove) {
                    return samples.subList(lastMove, end + 1);
                }
            }
        }
        return EmptyItems.INSTANCE;
    }

    /**
     * Parses key=value parts separated by semicolons into an ordered map: "a=1; b = 2;x;=3;c=z"
     * gives {a=1, b=2}. Parts with no "=", with "=" at position 0, or with a non-integer value are
     * skipped. A repeated key takes the later value but keeps its first position.
     */
    public static LinkedHashMap parseAssignments(String text) {
        LinkedHashMap map = new LinkedHashMap<>();
        for (String part : (List<String>) TextOps.split(text, new String[]{";"}, 6)) {
            int separator = TextOps.indexOf(6, part, "=");
            if (separator > 0) {
                Integer value = Numbers.toIntOrNull(TextOps.trim(part.substring(separator + 1)).toString());
                if (value != null) {
                    map.put(TextOps.trim(part.substring(0, separator)).toString(), value);
                }
            }
        }
        return map;
    }

    /**
     * Ordinal 0 reports that no signal answered. Every other status reports how many signals were
     * read out of the total, adds the unanswered count when there are any, and appends a note when
     * suspect items exist.
     */
    public static String describeFault(ScanResult report) {
        ArrayList signals = report.items;
        ScanStatus status = report.getOverallStatus();
        // These branches use the status ordinal, so reordering ScanStatus changes the text.
        switch (status.ordinal()) {
            case 0:
                return TextJoin.around(signals.size(),
                        "Эта машина не отдала ни один из ",
                        " сигналов диагностики (нет связи или функции недоступны на этой платформе).");
            default: {
                int readCount = report.countAvailable();
                int size = signals.size();
                String silent = report.countUnavailable() > 0
                        ? TextJoin.around(report.countUnavailable(), "; ещё ",
                        " на этой машине не читаются, по ним ответа нет")
                        : "";
                String unusual = !report.suspectItems().isEmpty()
                        ? " Необычные значения - у флагов, смысл которых ещё не сверен на машине: это не подтверждённая ошибка."
                        : "";
                return TextJoin.concat(TextJoin.ratio("Прочитано сигналов: ", readCount, size, " из ", silent), ".", unusual);
            }
        }
    }

    /**
     * Classifies each catalog signal. A missing value is UNAVAILABLE, and the RAW kind is RAW.
     * Otherwise it is CALM unless a non-AUX value lies outside its normal set; then a verified
     * signal is ACTIVE, and an unverified one is SUSPECT unless it equals its stored expected
     * value. Bit 8 of mask drops the expected values.
     */
    public static ScanResult buildDiagnosis(LinkedHashMap values, long time, Map expected, int mask) {
        Iterable definitions = SignalCatalog.ALL;
        if ((mask & 8) != 0) {
            expected = EmptyMapping.INSTANCE;
        }
        ArrayList list = new ArrayList<>(CollectionSizes.sizeOf(definitions));
        for (SignalDef def : (Iterable<SignalDef>) definitions) {
            Integer value = (Integer) values.get(def.key);
            DeviceState state;
            if (value == null) {
                state = DeviceState.UNAVAILABLE;
            } else {
                OutputKind kind = def.kind;
                if (kind == OutputKind.RAW) {
                    state = DeviceState.RAW;
                } else {
                    state = DeviceState.CALM;
                    if (kind != OutputKind.AUX && !def.normalValues.contains(value)) {
                        if (def.verified) {
                            state = DeviceState.ACTIVE;
                        } else {
                            Integer expectedValue = (Integer) expected.get(def.key);
                            int actual = value;
                            if (expectedValue == null || expectedValue.intValue() != actual) {
                                state = DeviceState.SUSPECT;
                            }
                        }
                    }
                }
            }
            list.add(new ScanItem(def.entry, value, state));
        }
        return new ScanResult(time, list);
    }

    /**
     * Only a leading 0x is removed, then all whitespace and commas, so "0x0A 1b" gives the bytes
     * 0x0A and 0x1B. An odd digit count goes to Diagnostics.fail. Any non-hex pair, including an
     * inner 0x, makes Integer.parseInt throw NumberFormatException.
     */
    public static byte[] parseHex(String text) {
        String trimmed = TextOps.trim(text).toString();
        String withoutPrefix = Pattern.compile("(?i)^0x").matcher(trimmed).replaceAll("");
        String hex = Pattern.compile("[\\s,]+").matcher(withoutPrefix).replaceAll("");
        if (hex.length() % 2 == 0) {
            int count = hex.length() / 2;
            byte[] bytes = new byte[count];
            for (int i = 0; i < count; i++) {
                int offset = i * 2;
                String pair = hex.substring(offset, offset + 2);
                kotlin.text.CharsKt.checkRadix(16);
                bytes[i] = (byte) Integer.parseInt(pair, 16);
            }
            return bytes;
        }
        Diagnostics.fail("Нечётное число hex-символов");
        return null;
    }

    /**
     * The counts come from activeItems for ordinal 1 and from suspectItems for ordinal 2.
     */
    public static String faultSummary(ScanResult report) {
        int ordinal = report.getOverallStatus().ordinal();
        // The case numbers rely on the order of the ScanStatus constants.
        switch (ordinal) {
            case 0:
                return "Данные недоступны";
            case 1:
                return TextUtil.withNumber(report.activeItems().size(), "Найдено предупреждений: ");
            case 2:
                return TextUtil.withNumber(report.suspectItems().size(), "Необычных значений: ");
            case 3:
                return "Ошибок не обнаружено";
            default:
                Diagnostics.unreachable();
                return null;
        }
    }

    /**
     * Reads the last-fired times, stored as one JSON object of longs. Any parse failure returns an
     * empty map rather than a partial one.
     */
    public static Map loadLastFired(FloatingMicService service) {
        String fallback = "{}";
        Object result;
        try {
            String string = service.getApplicationContext()
                    .getSharedPreferences("automation", 0).getString("last_fired", "{}");
            JSONObject object = new JSONObject(string != null ? string : fallback);
            Iterator<String> keys = object.keys();
            LinkedHashMap map = new LinkedHashMap<>();
            result = map;
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getLong(key));
            }
        } catch (Throwable e) {
            result = new Failure(e);
        }
        return (Map) (result instanceof Failure ? EmptyMapping.INSTANCE : result);
    }

    // Оставляет хвост списка, на котором пробег вырос не меньше чем на km
    public static List trimToDistance(List<EnergySample> samples, double km) {
        // Example: with a last known odometer of 1000 km and km 5, the nearest sample from the end
        // reading 995 km or less becomes the start. If no sample is that far back, or no odometer
        // is known at all, the whole list is returned.
        ListIterator<EnergySample> iterator = samples.listIterator(samples.size());
        EnergySample last = null;
        while (iterator.hasPrevious()) {
            EnergySample sample = iterator.previous();
            if (sample.odoKm != null) {
                last = sample;
                break;
            }
        }
        if (last != null) {
            Double odometer = last.odoKm;
            if (odometer != null) {
                double lastOdometer = odometer;
                ListIterator<EnergySample> iterator1 = samples.listIterator(samples.size());
                int index;
                while (true) {
                    if (!iterator1.hasPrevious()) {
                        index = -1;
                        break;
                    }
                    Double value = iterator1.previous().odoKm;
                    if (value != null && lastOdometer - value >= km) {
                        // After previous(), nextIndex() is the index of the element just returned,
                        // so the sublist starts at that sample.
                        index = iterator1.nextIndex();
                        break;
                    }
                }
                if (index < 0) {
                    return samples;
                }
                return samples.subList(index, samples.size());
            }
        }
        return samples;
    }

    public static String loadTemplate(Context context, int resId, Map values) {
        try {
            InputStream stream = context.getResources().openRawResource(resId);
            Charset charset = TextCharsets.UTF8;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
            String text;
            try {
                text = kotlin.io.TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                // On a read failure the reader is closed along with the error and the error is
                // rethrown; on the normal path the reader is closed after reading.
                try {
                    throw e;
                } finally {
                    Checks.closeFinally(reader, e);
                }
            }
            reader.close();
            String result = TextReplace.replaceAll(text, "\r\n", "\n");
            Map defaults = Collections.singletonMap("PKG", context.getPackageName());
            LinkedHashMap all = new LinkedHashMap<>(defaults);
            all.putAll(values);
            for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                result = TextReplace.replaceAll(result, "@@" + key + "@@", value);
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Every entry needs the t, r and x fields. A single malformed entry makes the whole result
     * empty.
     */
    public static List loadAutomationLog(ContextWrapper wrapper) {
        String fallback = "[]";
        Object result;
        try {
            String string = wrapper.getApplicationContext()
                    .getSharedPreferences("automation", 0).getString("log", "[]");
            JSONArray array = new JSONArray(string != null ? string : fallback);
            ArrayList list = new ArrayList<>();
            result = list;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new AutomationLogEntry(item.getLong("t"), item.getString("r"), item.getString("x")));
            }
        } catch (Throwable e) {
            result = new Failure(e);
        }
        return (List) (result instanceof Failure ? EmptyItems.INSTANCE : result);
    }

    // Возвращает причину, по которой лицензия не действует, или null
    public String licenseProblem(Context context) {
        // The checks run in a fixed order, and the first one that fails returns its message. The
        // order is: the signing hash against the expected fingerprint, then the debuggable flag (2
        // is ApplicationInfo.FLAG_DEBUGGABLE), then an attached or awaited debugger.
        ensureSignatureHash(context);
        if ("285c4235f933e127689b99e82c072dbf37965890688e71eaeb49072e2fd107a8".length() == 0) {
            return "Сборка без отпечатка сертификата: лицензия не действует";
        }
        if (!signatureHash.equals("285c4235f933e127689b99e82c072dbf37965890688e71eaeb49072e2fd107a8")) {
            return "Подпись приложения не совпадает с подписью продавца: лицензия не действует";
        }
        if ((context.getApplicationInfo().flags & 2) != 0) {
            return "Приложение запущено как отладочное: лицензия не действует";
        }
        if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
            return null;
        }
        return "К приложению подключён отладчик: лицензия не действует";
    }

    /**
     * Clears the journal and its watermark, then runs syncJournal from the beginning. As a
     * synchronized method it already holds this monitor, which syncJournal then takes again
     * reentrantly.
     */
    public synchronized void rebuildJournal(Context context) {
        JournalStore.Companion.get(context).clear();
        context.getApplicationContext().getSharedPreferences("journal", 0).edit().putLong("watermark", 0L).apply();
        syncJournal(this, context);
    }

    /**
     * Writes every totals field. HEV km and last odometer are kept as raw double bits in longs,
     * while oil_odo is narrowed to float. apply() writes to disk asynchronously, but reads through
     * the same preferences see the new values at once.
     */
    public synchronized void saveEngineHours(Context context, EngineTotals totals) {
        context.getSharedPreferences("engine_hours", 0).edit().putLong("total", totals.total).putInt("starts", totals.starts)
                .putLong("since", totals.since).putLong("last_tick", totals.lastTick).putBoolean("last_on", totals.lastOn)
                .putLong("last_run", totals.lastRun).putLong("oil_at", totals.oilAt).putFloat("oil_odo", (float) totals.oilOdo)
                .putLong("oil_date", totals.oilDate).putLong("hev_km", Double.doubleToRawLongBits(totals.hevKm))
                .putLong("last_odo", Double.doubleToRawLongBits(totals.lastOdo)).apply();
    }

    /**
     * Pending callbacks are removed first. A stop task is then posted and the thread is quit with
     * quitSafely, which still runs messages already due, so the stop task executes before the
     * looper ends. outputHandler is cleared here so that the next startOutput creates a new
     * thread.
     */
    public synchronized void stopOutput() {
        Context context = outputContext;
        Handler handler = outputHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Handler handler1 = outputHandler;
        outputHandler = null;
        if (context != null && handler1 != null) {
            handler1.post(new OutputStopTask(context, 5));
        }
        HandlerThread thread = outputThread;
        if (thread != null) {
            thread.quitSafely();
        }
        outputThread = null;
    }

    /**
     * Returns null until engine hours have been recorded, that is while since is 0. The engine
     * counts as running when the last sample was on and arrived within 90 s. Figures since the oil
     * change need oil_at of 0 or more, since -1 means none was recorded. Km since the oil change
     * use the latest sample's odometer, clamped at 0.
     */
    public EngineReport engineReport(Context context) {
        EngineTotals totals = loadEngineHours(context);
        if (totals.since == 0L) {
            return null;
        }
        Object odometerResult;
        try {
            EnergySample sample = SampleDatabase.lock.getEnergyDatabase(context).getLatestSample();
            if (sample != null) {
                odometerResult = sample.odoKm;
            } else {
                odometerResult = null;
            }
        } catch (Throwable e) {
            odometerResult = new Failure(e);
        }
        Double odometer = (Double) (odometerResult instanceof Failure ? null : odometerResult);
        long now = System.currentTimeMillis();
        double oilOdo = totals.oilOdo;
        long oilAt = totals.oilAt;
        long total = totals.total;
        int starts = totals.starts;
        long since = totals.since;
        long lastRun = totals.lastRun;
        boolean running = totals.lastOn && now - totals.lastTick <= 90000L;
        Long sinceOil = oilAt >= 0L ? Long.valueOf(total - oilAt) : null;
        Double kmSinceOil;
        if (oilOdo >= 0.0 && odometer != null) {
            double delta = odometer - oilOdo;
            kmSinceOil = !(delta < 0.0) ? delta : 0.0;
        } else {
            kmSinceOil = null;
        }
        Long oilDate = oilAt >= 0L ? Long.valueOf(totals.oilDate) : null;
        return new EngineReport(total, starts, since, lastRun, running, sinceOil, kmSinceOil, oilDate);
    }

    /**
     * Adds one sample to the stored engine hours under this instance's monitor. Without a start
     * time, the totals are first rebuilt from the whole sample history, and a failure there starts
     * from empty totals. Stored totals that lack hev_km take their HEV km and last odometer from
     * the history instead.
     */
    public synchronized void onSample(FloatingMicService service, EnergySample sample) {
        EngineTotals totals = loadEngineHours(service);
        SharedPreferences sharedPreferences = service.getSharedPreferences("engine_hours", 0);
        if (totals.since == 0L) {
            // первый запуск: счётчики восстанавливаются по истории замеров
            Object result;
            try {
                result = sumEngineHours(SampleDatabase.lock.getEnergyDatabase(service).getAllSamples());
            } catch (Throwable e) {
                result = new Failure(e);
            }
            totals = (EngineTotals) (result instanceof Failure ? new EngineTotals() : result);
            EventLog.append(service,
                    "EngineHours: по истории замеров " + totals.total / 60000L + " мин, запусков " + totals.starts
                    + ", пробег HEV " + Math.round(totals.hevKm) + " км");
        } else if (!sharedPreferences.contains("hev_km")) {
            Object result;
            try {
                result = sumEngineHours(SampleDatabase.lock.getEnergyDatabase(service).getAllSamples());
            } catch (Throwable e) {
                result = new Failure(e);
            }
            EngineTotals history = (EngineTotals) (result instanceof Failure ? null : result);
            if (history != null) {
                totals = EngineTotals.copy(totals, 0L, 0, 0L, 0L, false, 0L, history.hevKm, history.lastOdo, 511);
            }
            EventLog.append(service,
                    "EngineHours: пробег HEV по истории замеров " + Math.round(totals.hevKm) + " км");
        }
        // accumulateEngine sets since to the sample time when it was 0, so the save is skipped
        // only for a sample with time 0.
        EngineTotals updated = accumulateEngine(totals, sample.timeMs, sample.engineOn, sample.odoKm);
        if (updated.since != 0L) {
            saveEngineHours(service, updated);
        }
    }

    /**
     * Both session callbacks do nothing, and onOpened returns false.
     */
    @Override
    public void onClosed(Session session, boolean allClosing) {
    }

    // Подключение к беспроводной отладке этого же устройства по ключам из каталога adbkey
    public boolean connectAdb(Context context) throws Throwable {
        // Returns false when the private key file is missing. The port comes from the
        // service.adb.tls.port system property, read by reflection. If that is unset or not
        // positive, NSD discovery of _adb-tls-connect._tcp with protocol 1 (DNS-SD) waits for a
        // resolved port.
        File dir = new File(context.getApplicationContext().getFilesDir(), "adbkey");
        File keyFile = new File(dir, "adbkey");
        File publicKeyFile = new File(dir, "adbkey.pub");
        if (!keyFile.exists()) {
            keyFile.getPath();
            return false;
        }
        Integer port;
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "service.adb.tls.port");
            String text;
            if (value instanceof String) {
                text = (String) value;
            } else {
                text = null;
            }
            if (text != null) {
                port = Numbers.toIntOrNull(TextOps.trim(text).toString());
                if (port == null || port <= 0) {
                    port = null;
                }
            } else {
                port = null;
            }
        } catch (Throwable e) {
            port = null;
        }
        if (port == null) {
            Object systemService = context.getApplicationContext().getSystemService("servicediscovery");
            NsdManager manager;
            if (systemService instanceof NsdManager) {
                manager = (NsdManager) systemService;
            } else {
                manager = null;
            }
            if (manager == null) {
                port = null;
            } else {
                AtomicInteger found = new AtomicInteger(-1);
                CountDownLatch latch = new CountDownLatch(1);
                AtomicBoolean resolving = new AtomicBoolean(false);
                AdbResolveListener resolveListener = new AdbResolveListener(resolving, this, found, latch);
                AdbDiscoveryListener discoveryListener = new AdbDiscoveryListener(latch, resolving, manager, resolveListener);
                try {
                    manager.discoverServices("_adb-tls-connect._tcp", 1, discoveryListener);
                    // The wait ends when the latch is released or after 6 s. Discovery is then
                    // stopped, ignoring any error, and a port of 0 or less means none was found.
                    latch.await(6000L, TimeUnit.MILLISECONDS);
                    try {
                        manager.stopServiceDiscovery(discoveryListener);
                    } catch (Throwable e) {
                    }
                    int value = found.get();
                    port = value;
                    if (value <= 0) {
                        port = null;
                    }
                } catch (Throwable e) {
                    e.getMessage();
                    port = null;
                }
            }
        }
        if (port == null) {
            return false;
        }
        // подключение выполняется блокирующе на текущем потоке
        AdbConnectBlock block = new AdbConnectBlock(keyFile, publicKeyFile, port, null);
        // AdbConnectBlock runs as a coroutine bound to this thread. The loop below processes its
        // event loop, parks until the next due event, and cancels the task if the thread is
        // interrupted, so this call blocks until the connection attempt ends.
        EventLoop loop = EventLoops.current();
        CoroutineContext baseContext = CompatUtils.combineContexts(EmptyContext.INSTANCE, loop, true);
        CoroutineContext dispatcher = WorkDispatchers.DEFAULT;
        // The default work dispatcher is added only when the context differs from it and holds no
        // element under INSTANCE_B.
        CoroutineContext taskContext = baseContext != dispatcher && baseContext.get(INSTANCE_B) == null
                ? baseContext.plus(dispatcher) : baseContext;
        BlockingTask task = new BlockingTask(taskContext, Thread.currentThread(), loop);
        task.start(CoroutineStart.DEFAULT, task, block);
        EventLoop taskLoop = task.eventLoop;
        if (taskLoop != null) {
            // The event loop's use count is raised for the whole wait and lowered in finally, even
            // when the wait throws.
            taskLoop.incrementUse(false);
        }
        try {
            while (true) {
                long parkNanos = taskLoop != null ? taskLoop.processNext() : Long.MAX_VALUE;
                if (task.isCompleted()) {
                    break;
                }
                LockSupport.parkNanos(task, parkNanos);
                if (Thread.interrupted()) {
                    task.cancel(new InterruptedException());
                }
            }
        } finally {
            if (taskLoop != null) {
                taskLoop.decrementUse(false);
            }
        }
        // A failed task rethrows its original cause; otherwise its Boolean result is returned.
        Object result = MiscUtil.unboxState(task.state());
        CompletedExceptionally failure = null;
        if (result instanceof CompletedExceptionally) {
            failure = (CompletedExceptionally) result;
        }
        if (failure != null) {
            throw failure.cause;
        }
        return (Boolean) result;
    }

    /**
     * Double-checked locking: once the volatile flag is set, the lock is skipped. The hash is
     * computed once per process, even when it came out as "unknown".
     */
    public void ensureSignatureHash(Context context) {
        if (signatureChecked) {
            return;
        }
        synchronized (this) {
            if (!signatureChecked) {
                signatureHash = getSigningHash(context);
                signatureChecked = true;
            }
        }
    }

    /**
     * The context is saved on every call, but a thread is created only while no handler exists.
     * The first sampleLock run is posted 300 ms later.
     */
    public synchronized void startOutput(Context context) {
        outputContext = context.getApplicationContext();
        if (outputHandler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("nav-output");
        thread.start();
        outputThread = thread;
        Handler handler = new Handler(thread.getLooper());
        handler.postDelayed(sampleLock, 300L);
        outputHandler = handler;
    }

    @Override
    public boolean onOpened(Session session) {
        return false;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. The call throws NameNotFoundException for an
     * unknown package.
     */
    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * Returns fresh totals when total was never saved. Otherwise, missing fields fall back to
     * oil_at -1, oil_odo -1 and last_odo -1, which engineReport and accumulateEngine treat as
     * unset.
     */
    public synchronized EngineTotals loadEngineHours(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("engine_hours", 0);
        if (!sharedPreferences.contains("total")) {
            return new EngineTotals();
        }
        return new EngineTotals(sharedPreferences.getLong("total", 0L), sharedPreferences.getInt("starts", 0),
                sharedPreferences.getLong("since", 0L), sharedPreferences.getLong("last_tick", 0L),
                sharedPreferences.getBoolean("last_on", false), sharedPreferences.getLong("last_run", 0L),
                sharedPreferences.getLong("oil_at", -1L), sharedPreferences.getFloat("oil_odo", -1.0F),
                sharedPreferences.getLong("oil_date", 0L),
                Double.longBitsToDouble(sharedPreferences.getLong("hev_km", 0L)),
                Double.longBitsToDouble(sharedPreferences.getLong("last_odo", Double.doubleToRawLongBits(-1.0))));
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it, because the cast to T is
     * unchecked and erased. The declared return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
