/*
 * Runs one of twenty-seven small callbacks, picked by the integer given to the constructor, and
 * casts the stored target and argument to the types that branch expects. Most branches act on an
 * activity or service and return Done.INSTANCE: they save a value typed into an EditText, open a
 * screen or dialog, start a background thread or show a toast. Cases 16, 21, 22 and the default
 * return a computed value instead, and case 25 returns Boolean.TRUE. Cases 0 and 1 share counters
 * and timestamps kept on the AccessibilityGuard, so repeated calls throttle both logging and
 * recovery attempts. Any throwable raised inside invoke reaches the caller unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.Toast;

import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.apps.AppInstallActivity;
import com.fennerex.offline.automation.AutomationActivity;
import com.fennerex.offline.automation.AutomationRuleActivity;
import com.fennerex.offline.battery.BatteryActivity;
import com.fennerex.offline.diag.EcuDiagActivity;
import com.fennerex.offline.energy.ConsumptionActivity;
import com.fennerex.offline.journal.JournalActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.update.UpdateActivity;
import com.fennerex.offline.vehicle.IVehicleTester;
import com.fennerex.offline.vehicle.VehicleTesterService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;

/** Shared body of many small callbacks; {@link #caseId} selects which one runs. */
public final class GuardTask implements Producer {
    /**
     * Picks the branch in invoke: values 0 to 25 select a case, and any other value runs the
     * default reflective feature dump.
     */
    public final int caseId;
    /**
     * First payload object; each case casts it to its own expected type, so a value that does not
     * match caseId fails with ClassCastException when invoke runs.
     */
    public final Object target;
    /**
     * Second payload object, cast per case like target; some cases use it as input data, others as
     * the activity or service to act on.
     */
    public final Object argument;

    /**
     * Takes the target first and the case number second, which differs from the field order, so
     * callers must keep to this parameter order.
     */
    public GuardTask(Object obj, int i, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Runs the selected case on the calling thread; cases 6, 11 and 14 hand their work to a newly
     * started Thread.
     */
    @Override
    public final Object invoke() {
        // Any throwable, checked or not, is caught at the end and rethrown as is, so callers see
        // the original exception type.
        try {
            switch (this.caseId) {
                case 0: {
                    // Runs the a11y_setup template through the loopback ADB helper: a non-null
                    // output marks the GuardState passed in as done and is logged, while a null
                    // output counts as a failed attempt.
                    AccessibilityGuard guard = (AccessibilityGuard) this.target;
                    GuardState state = (GuardState) this.argument;
                    FloatingMicService service = guard.service;
                    String output = ResourceReader.applyTemplate(service, NavEngine.loadTemplate(service, R.raw.a11y_setup, EmptyMaps.INSTANCE));
                    if (output != null) {
                        state.done = true;
                        Object lock = LifecycleLog.LOCK;
                        LifecycleLog.appendLog(service, "guard: setup: " + NavEngine.sanitizeText(output));
                    } else {
                        // Logs attempts 1 to 5 and then only every twentieth (20, 40, 60), so
                        // attempts 6 to 19 stay silent and a long outage does not flood the log.
                        int attempt = guard.strikes + 1;
                        guard.strikes = attempt;
                        if (attempt <= 5 || attempt % 20 == 0) {
                            Object lock = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(service, "guard: setup не выполнен - loopback-adb недоступен (попытка " + attempt + ')');
                        }
                    }
                    return Done.INSTANCE;
                }
                case 1: {
                    AccessibilityGuard guard = (AccessibilityGuard) this.target;
                    // Count of consecutive checks that found the accessibility service
                    // disconnected; every threshold below is keyed off this streak.
                    int streak = ((IntHolder) this.argument).value;
                    // elapsedRealtime is monotonic and counts deep sleep, so the fifteen- and
                    // five-minute spacings below are unaffected by wall-clock changes.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    FloatingMicService service = guard.service;
                    EmptyMaps emptyMaps = EmptyMaps.INSTANCE;
                    String diag = ResourceReader.applyTemplate(service, NavEngine.loadTemplate(service, R.raw.a11y_diag, emptyMaps));
                    // A null diag means the loopback ADB route itself failed, so this branch
                    // counts retries and may fall back to AutoSetup instead of reading
                    // diagnostics.
                    if (diag == null) {
                        guard.retries++;
                        if (guard.retries <= 5 || guard.retries % 20 == 0) {
                            Object lock = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(service, "guard: loopback-adb недоступен (streak=" + streak + ')');
                        }
                        int hits = guard.hits;
                        // AutoSetup runs at most four times per guard (hits 0 to 3) and at least
                        // 900000 ms, fifteen minutes, apart; a zero lastCheckTime lets the first
                        // run happen at once. Example: failures at t=0 and t=600000 trigger only
                        // the first run.
                        if (hits < 4 && (guard.lastCheckTime == 0 || elapsedRealtime - guard.lastCheckTime >= 900000)) {
                            guard.lastCheckTime = elapsedRealtime;
                            guard.hits = hits + 1;
                            EntryFormatter entryFormatter = new EntryFormatter(1);
                            // run returns null on success; otherwise its error text goes into the
                            // log in place of OK.
                            String error = new AutoSetup(service, entryFormatter).run(false);
                            Object lock = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(service, "guard: запасной путь AutoSetup #" + guard.hits + ": " + (error == null ? "OK" : error));
                        }
                    } else {
                        // Takes the first line starting with DIAG. If there is none, the
                        // placeholder DIAG ? stands in, so the listed=1 check below fails and the
                        // component is re-added.
                        LineIterator lines = new LineIterator(diag);
                        Object line;
                        while (true) {
                            if (!lines.hasNext()) {
                                line = null;
                                break;
                            }
                            line = lines.next();
                            if (StringOps.startsWith((String) line, "DIAG", false)) {
                                break;
                            }
                        }
                        String diagLine = (String) line;
                        if (diagLine == null) {
                            diagLine = "DIAG ?";
                        }
                        // Uses the same throttle as the retry counter but on the streak: streaks 1
                        // to 5, 20, 40 and so on are logged.
                        if (streak <= 5 || streak % 20 == 0) {
                            Object lock = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(service, "guard: служба доступности НЕ подключена (streak=" + streak + ") " + diagLine);
                        }
                        // On the first disconnected check only, the dumpsys text is filtered and
                        // joined with ' | '. CR and LF are then replaced with spaces, and the
                        // result is trimmed and cut by Texts.truncate with a 700 limit before
                        // logging.
                        if (streak == 1) {
                            TextSequence source = new TextSequence(5, diag);
                            EntryFormatter filter = new EntryFormatter(0);
                            FilteredLines filtered = new FilteredLines(source, filter, 0);
                            StringBuilder sb = new StringBuilder();
                            sb.append("");
                            FilteredLinesIterator iterator = new FilteredLinesIterator(filtered);
                            int count = 0;
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                count++;
                                if (count > 1) {
                                    sb.append(" | ");
                                }
                                UpdateHelper.appendValue(sb, next, null);
                            }
                            sb.append("");
                            String joined = sb.toString();
                            Object lock = LifecycleLog.LOCK;
                            String withoutNewlines = joined.replace('\n', ' ');
                            String singleLine = withoutNewlines.replace('\r', ' ');
                            LifecycleLog.appendLog(service, "guard: dumpsys: " + Texts.truncate(700, Texts.trim(singleLine).toString()));
                        }
                        // Recovery ladder, where the first match wins. An unlisted component is
                        // re-added via a11y_setup; binding=1 with bound=0 from streak 2 runs the
                        // force-stop check; from streak 3 the service is toggled with a11y_kick at
                        // most every 300000 ms; from streak 5, once a kick has happened, the
                        // force-stop check runs between kicks.
                        if (!Texts.contains(diagLine, "listed=1", false)) {
                            String component = ResourceReader.applyTemplate(service, NavEngine.loadTemplate(service, R.raw.a11y_setup, emptyMaps));
                            Object lock = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(service, "guard: компонента не было в списке - добавлен: " + NavEngine.sanitizeText(component));
                        } else if (Texts.contains(diagLine, "binding=1", false) && Texts.contains(diagLine, "bound=0", false) && streak >= 2) {
                            guard.checkForceStopLoop();
                        } else if (streak >= 3 && elapsedRealtime - guard.lastTimestamp >= 300000) {
                            guard.lastTimestamp = elapsedRealtime;
                            String component = ResourceReader.applyTemplate(service, NavEngine.loadTemplate(service, R.raw.a11y_kick, emptyMaps));
                            Object lock = LifecycleLog.LOCK;
                            LifecycleLog.appendLog(service, "guard: в списке, но не подключена - переключили: " + NavEngine.sanitizeText(component));
                        } else if (streak >= 5 && guard.lastTimestamp != 0) {
                            guard.checkForceStopLoop();
                        }
                    }
                    return Done.INSTANCE;
                }
                case 2: {
                    // Delegates launching to the activity's startIntentSafely with the intent held
                    // in argument.
                    AppInstallActivity activity = (AppInstallActivity) this.target;
                    Intent intent = (Intent) this.argument;
                    activity.startIntentSafely(intent);
                    return Done.INSTANCE;
                }
                case 3: {
                    // Saves the draft as an enabled rule with its name, trigger, condition and
                    // actions, then reloads the list so the new rule appears.
                    AutomationDraft newRule = (AutomationDraft) this.target;
                    AutomationActivity activity = (AutomationActivity) this.argument;
                    String uuid = UUID.randomUUID().toString();
                    // The ID is the first eight characters of a random UUID string, which are hex
                    // digits, for example 3f2a9c1b; case 5 builds its IDs the same way.
                    String id = uuid.substring(0, 8);
                    String name = newRule.name;
                    NavEngine.saveRule(activity, new AutomationRule(id, name, true, newRule.trigger, newRule.condition, newRule.actions, 30));
                    activity.reloadRules();
                    return Done.INSTANCE;
                }
                case 4: {
                    // Opens the rule editor and passes the rule's ID in the rule_id extra.
                    AutomationActivity activity = (AutomationActivity) this.target;
                    AutomationRule rule = (AutomationRule) this.argument;
                    String id = rule.id;
                    activity.startActivity(new Intent(activity, AutomationRuleActivity.class).putExtra("rule_id", id));
                    return Done.INSTANCE;
                }
                case 5: {
                    // Creates and saves a placeholder rule named from the current list size plus
                    // one (three existing rules give Правило 4), with a CAR_ON trigger and 0.0
                    // value, no condition and an empty action list. It then opens that rule in the
                    // editor by the same ID.
                    List rules = (List) this.target;
                    AutomationActivity activity = (AutomationActivity) this.argument;
                    String uuid = UUID.randomUUID().toString();
                    String id = uuid.substring(0, 8);
                    AutomationRule rule = new AutomationRule(id, LabelText.concatWithInt(rules.size() + 1, "Правило "), true, new RuleResult(Direction.CAR_ON, 0.0), null, EmptyLists.INSTANCE, 30);
                    NavEngine.saveRule(activity, rule);
                    activity.startActivity(new Intent(activity, AutomationRuleActivity.class).putExtra("rule_id", id));
                    return Done.INSTANCE;
                }
                case 6: {
                    EditText field = (EditText) this.target;
                    BatteryActivity activity = (BatteryActivity) this.argument;
                    // Commas are turned into dots and the text trimmed before parsing, so ' 8,3 '
                    // reads as 8.3; only values from 1 to 200 inclusive are saved as battery_kwh
                    // in the journal preferences.
                    Double parsed = NumberParser.parseDoubleOrNull(Texts.trim(StringOps.replace(field.getText().toString(), ',', '.')).toString());
                    if (parsed != null && 1.0 <= parsed.doubleValue() && parsed.doubleValue() <= 200.0) {
                        activity.getApplicationContext().getSharedPreferences("journal", 0).edit().putFloat("battery_kwh", (float) parsed.doubleValue()).apply();
                        BatteryData batteryData = activity.battery;
                        // Redraws at once only if a battery reading is already cached;
                        // BatteryTask(activity, 1) then runs on a fresh thread either way.
                        if (batteryData != null) {
                            activity.showBattery(batteryData);
                        }
                        BatteryTask task = new BatteryTask(activity, 1);
                        new Thread(task).start();
                    } else {
                        // Unparsable or out-of-range input leaves the stored capacity unchanged
                        // and only shows a short toast; duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, "Введите число, например 8,3", 0).show();
                    }
                    return Done.INSTANCE;
                }
                case 7: {
                    CommandDispatcher dispatcher = (CommandDispatcher) this.target;
                    WindSample sample = (WindSample) this.argument;
                    // Connects first; both the read and the write are skipped when the vehicle
                    // tester is not bound afterwards.
                    dispatcher.connectVehicle();
                    ShizukuVehicleClient vehicleTester = dispatcher.vehicleTester;
                    if (vehicleTester.isBound()) {
                        IVehicleTester service = vehicleTester.service;
                        // -1000 stands for a missing service. Only readings 1 to 7 are recorded,
                        // so that value and anything out of range never enter the history.
                        int windLevel = service != null ? service.getWindLevel() : -1000;
                        if (1 <= windLevel && windLevel < 8) {
                            CommandVocabulary history = dispatcher.undoHistory;
                            // The stored sample keeps the requested area and property but the
                            // level read before the write, stamped with the current wall-clock
                            // time.
                            history.addSample(new WindSample(sample.area, sample.property, windLevel, System.currentTimeMillis()));
                        }
                        IVehicleTester service2 = vehicleTester.service;
                        if (service2 != null) {
                            // The new value is written even when the prior level was not recorded,
                            // as long as the service is present.
                            service2.setInt(sample.area, sample.property, sample.value);
                        }
                    }
                    return Done.INSTANCE;
                }
                case 8: {
                    // Moves the windshield projection by one notch and reports the result in an
                    // overlay toast. Every path sets message, including a missing vehicle
                    // connection and an unreadable feature.
                    CommandDispatcher dispatcher = (CommandDispatcher) this.target;
                    FloatingMicService service = dispatcher.service;
                    String text = (String) this.argument;
                    dispatcher.connectVehicle();
                    ShizukuVehicleClient vehicleTester = dispatcher.vehicleTester;
                    if (!vehicleTester.isBound()) {
                        vehicleTester = null;
                    }
                    String message;
                    if (vehicleTester == null) {
                        message = "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.";
                    } else {
                        // "up"/"down" adjust the projection height, anything else its brightness
                        boolean height = Checks.hasWord(text, "up") || Checks.hasWord(text, "down");
                        String feature = height ? "Setting.SET_HEIGHT_GEAR_FEEDBACK" : "Setting.SET_BRIGHTNESS_GEAR_FEEDBACK";
                        String feature2 = height ? "Setting.SET_HEIGHT_GEAR_SET" : "Setting.SET_BRIGHTNESS_GEAR_SET";
                        // Height uses levels 1 to 21 moved two at a time; brightness uses levels 1
                        // to 11 moved one at a time.
                        int max = height ? 21 : 11;
                        int step = height ? 2 : 1;
                        Integer current = null;
                        Double reading = vehicleTester.readNumericFeature(feature, "int");
                        if (reading != null) {
                            int level = (int) reading.doubleValue();
                            // A reading outside 1..max is treated like no reading, so the feature
                            // counts as unavailable.
                            if (1 <= level && level <= max) {
                                current = level;
                            }
                        }
                        if (current == null) {
                            message = "На этой машине нет настройки проекции на стекле (или она сейчас недоступна).";
                        } else {
                            // Steps up when the text has the word up or brighter, otherwise down,
                            // then clamps to 1..max. Example: brightness 11 with brighter gives
                            // 12, clamped to 11, equal to current, so the already-at-limit message
                            // is shown; height 20 with up gives 22, clamped to 21, and is written.
                            int newLevel = Checks.clamp(current.intValue() + (!Checks.hasWord(text, "up") && !Checks.hasWord(text, "brighter") ? -step : step), 1, max);
                            if (newLevel == current.intValue()) {
                                StringBuilder sb = new StringBuilder("Уже ");
                                sb.append(height ? "крайнее положение" : "крайняя яркость");
                                sb.append(" (");
                                sb.append(current);
                                sb.append(" из ");
                                message = TextBuilder.appendIntSuffix(sb, max, ").");
                            } else {
                                // The return code is logged with the old and new levels; a
                                // negative code is reported to the user as a refusal that quotes
                                // the code.
                                int rc = vehicleTester.setFeature(1023, feature2, newLevel);
                                VehicleWriteLog.appendLog(service, "HUD " + (height ? "высота" : "яркость") + ' ' + current + " -> " + newLevel + ": rc " + rc);
                                if (rc >= 0) {
                                    message = (height ? "Высота" : "Яркость") + " проекции: " + newLevel + " из " + max + '.';
                                } else {
                                    message = TextBuilder.formatCodeError(rc, "Машина не приняла (код ", ").");
                                }
                            }
                        }
                    }
                    Handler handler = OverlayToast.mainHandler;
                    // The message is shown for 5000 ms whichever branch produced it.
                    OverlayToast.show(service, "Проекция на стекле", message, 5000L);
                    return Done.INSTANCE;
                }
                case 9: {
                    EditText field = (EditText) this.target;
                    ConsumptionActivity activity = (ConsumptionActivity) this.argument;
                    // The raw field text is parsed; only values from 10 to 200 inclusive are saved
                    // as tank_liters, and then the views refresh and the worker starts.
                    Double parsed = NumberParser.parseDoubleOrNull(field.getText().toString());
                    if (parsed != null && 10.0 <= parsed.doubleValue() && parsed.doubleValue() <= 200.0) {
                        double liters = parsed.doubleValue();
                        activity.getSharedPreferences("energy", 0).edit().putFloat("tank_liters", (float) liters).apply();
                        activity.refreshViews();
                        activity.startWorker();
                    } else {
                        Toast.makeText(activity, "Введите число от 10 до 200", 0).show();
                    }
                    return Done.INSTANCE;
                }
                case 10: {
                    EnumPickerListener performed = (EnumPickerListener) this.target;
                    EditText field = (EditText) this.argument;
                    // Passes the field's current text to the listener when the dialog action
                    // fires.
                    performed.invoke(field.getText().toString());
                    return Done.INSTANCE;
                }
                case 11: {
                    EcuDiagActivity activity = (EcuDiagActivity) this.target;
                    BlockResult block = (BlockResult) this.argument;
                    UdsEcu ecu = block.ecu;
                    // A tap during a running scan is ignored; otherwise a diagnostic thread starts
                    // for the tapped block's ECU.
                    if (!activity.scanning) {
                        EcuDiagTask task = new EcuDiagTask(activity, ecu, 1);
                        new Thread(task).start();
                    }
                    return Done.INSTANCE;
                }
                case 12: {
                    VoiceCommandLoader loader = (VoiceCommandLoader) this.target;
                    FloatingMicService service = (FloatingMicService) this.argument;
                    boolean running = FloatingMicService.isRunning;
                    Iterable commands = loader.commands;
                    ArrayList words = new ArrayList<>();
                    // Collects every command word before and after rebuildIndex and compares the
                    // two as sets, so reordering or duplicates do not count as a change.
                    for (CommandEntry entry : (Iterable<CommandEntry>) commands) {
                        CollectionHelpers.addAllTo(entry.words, words);
                    }
                    Set before = Conversions.toSet(words);
                    loader.rebuildIndex();
                    Iterable commands2 = loader.commands;
                    ArrayList words2 = new ArrayList<>();
                    for (CommandEntry entry : (Iterable<CommandEntry>) commands2) {
                        CollectionHelpers.addAllTo(entry.words, words2);
                    }
                    if (!Conversions.toSet(words2).equals(before)) {
                        VoiceWakeController recognizer = service.recognizer;
                        if (recognizer == null) {
                            Checks.throwUninitialized("recognizer");
                            throw null;
                        }
                        // Only a real change in the word set sets the recognizer's stopping flag;
                        // an unchanged set leaves the recognizer alone.
                        recognizer.stopping = true;
                    }
                    return Done.INSTANCE;
                }
                case 13: {
                    HelpActivity activity = (HelpActivity) this.target;
                    CommandEntry entry = (CommandEntry) this.argument;
                    // Opens the variant dialog for the tapped command, passing an empty string as
                    // its second argument.
                    activity.showVariantDialog(entry, "");
                    return Done.INSTANCE;
                }
                case 14: {
                    Producer performed = (Producer) this.target;
                    JournalActivity activity = (JournalActivity) this.argument;
                    // Wraps the producer and the journal activity in a TaskRunner with selector 22
                    // and starts it on a new thread, so the work leaves the caller's thread.
                    TaskRunner taskRunner = new TaskRunner(performed, 22, activity);
                    new Thread(taskRunner).start();
                    return Done.INSTANCE;
                }
                case 15: {
                    JournalActivity activity = (JournalActivity) this.target;
                    Double capacity = (Double) this.argument;
                    // Prefills the dialog with the current capacity, which may be null, and hands
                    // it an ActionDispatcher with selector 8 bound to this activity.
                    activity.showNumberDialog("Паспортная ёмкость батареи, кВт·ч", capacity, new ActionDispatcher(8, activity));
                    return Done.INSTANCE;
                }
                case 16: {
                    MainActivity activity = (MainActivity) this.target;
                    Uri uri = (Uri) this.argument;
                    // Returns the text read from the URI instead of Done, so the caller receives
                    // the file's content.
                    return LicenseManager.readUriText(activity, uri);
                }
                case 17: {
                    EditText field = (EditText) this.target;
                    MainActivity activity = (MainActivity) this.argument;
                    // Saves the trimmed wake word in voice_prefs; blank input is dropped silently,
                    // with no toast.
                    String word = Texts.trim(field.getText().toString()).toString();
                    if (!Texts.isBlank(word)) {
                        activity.getSharedPreferences("voice_prefs", 0).edit().putString("wake_word", Texts.trim(word).toString()).apply();
                        Toast.makeText(activity, "Сохранено: \"" + word + '\"', 0).show();
                    }
                    return Done.INSTANCE;
                }
                case 18: {
                    // Restores a settings backup. Each listed preference file is cleared of
                    // non-excluded keys and refilled from the payload in one commit. The mic
                    // service is then restarted if it was running, and the activity is recreated.
                    MainActivity activity = (MainActivity) this.target;
                    DayDecorator payload = (DayDecorator) this.argument;
                    for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) payload.preferences).entrySet()) {
                        String prefsName = (String) entry.getKey();
                        Map values = (Map) entry.getValue();
                        // Preference files with no prefExclusions entry are skipped entirely,
                        // neither cleared nor written. The set holds the keys kept out of backups.
                        Set allowed = (Set) VoiceSettingsBackup.prefExclusions.get(prefsName);
                        if (allowed == null) {
                            continue;
                        }
                        SharedPreferences prefs = activity.getSharedPreferences(prefsName, 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        // drop every key the backup format carries; only the excluded keys stay
                        ArrayList stale = new ArrayList<>();
                        for (Object key : prefs.getAll().keySet()) {
                            if (!allowed.contains((String) key)) {
                                stale.add(key);
                            }
                        }
                        for (Object key : stale) {
                            editor.remove((String) key);
                        }
                        // Only String, Boolean, Integer, Long, Float and Set values are written; a
                        // value of any other type, such as Double, is not written.
                        for (Map.Entry valueEntry : (Set<Map.Entry>) values.entrySet()) {
                            String key = (String) valueEntry.getKey();
                            Object value = valueEntry.getValue();
                            if (value instanceof String) {
                                editor.putString(key, (String) value);
                                continue;
                            }
                            if (value instanceof Boolean) {
                                editor.putBoolean(key, (Boolean) value);
                                continue;
                            }
                            if (value instanceof Integer) {
                                editor.putInt(key, ((Number) value).intValue());
                                continue;
                            }
                            if (value instanceof Long) {
                                editor.putLong(key, ((Number) value).longValue());
                                continue;
                            }
                            if (value instanceof Float) {
                                editor.putFloat(key, ((Number) value).floatValue());
                                continue;
                            }
                            if (value instanceof Set) {
                                editor.putStringSet(key, (Set) value);
                            }
                        }
                        // commit writes synchronously, so the restored values are on disk before
                        // the service restart and the activity recreate below read them.
                        editor.commit();
                    }
                    boolean z = FloatingMicService.isRunning;
                    // Stops the running service and starts it again through requestMicAndStart so
                    // it picks up the restored settings; a stopped service stays stopped.
                    if (FloatingMicService.isRunning) {
                        activity.stopService(new Intent(activity, FloatingMicService.class));
                        activity.requestMicAndStart();
                    }
                    Toast.makeText(activity, "Настройки восстановлены", 1).show();
                    // recreate rebuilds the activity so every view reflects the restored
                    // preferences.
                    activity.recreate();
                    return Done.INSTANCE;
                }
                case 19: {
                    ArrayList fields = (ArrayList) this.target;
                    NavSettingsActivity activity = (NavSettingsActivity) this.argument;
                    ArrayList values = new ArrayList(CollectionSizes.sizeOf(fields));
                    Iterator it = fields.iterator();
                    while (it.hasNext()) {
                        // Each field is parsed and clamped to 0..1200, and unparsable input counts
                        // as 0, so values always holds one number per field.
                        Integer parsed = NumberParsing.parseInt(((EditText) it.next()).getText().toString());
                        values.add(Integer.valueOf(parsed != null ? Checks.clamp(parsed.intValue(), 0, 1200) : 0));
                    }
                    // Fields 0 and 2 are subtracted from 1920 and fields 1 and 3 from 720; the
                    // rest must be at least 400 by 200. Example: 800, 100, 800, 100 leave 320 wide
                    // and are rejected, while 700, 100, 700, 100 leave 520 by 520 and are saved.
                    if (1920 - ((Number) values.get(0)).intValue() - ((Number) values.get(2)).intValue() < 400 || 720 - ((Number) values.get(1)).intValue() - ((Number) values.get(3)).intValue() < 200) {
                        Toast.makeText(activity, "Слишком маленькая область: нужно хотя бы 400 × 200", 1).show();
                    } else {
                        // Builds the AreaRect from the four values in field order and saves it
                        // with the current ADB permission state. Then the views refresh and the
                        // map is moved to the new area.
                        ClusterProjection.saveProjectionArea(activity, new AreaRect(((Number) values.get(0)).intValue(), ((Number) values.get(1)).intValue(), ((Number) values.get(2)).intValue(), ((Number) values.get(3)).intValue()), AdbPermissions.hasPermission());
                        activity.refreshViews();
                        activity.restoreIfProjected("Переставляю карту…");
                    }
                    return Done.INSTANCE;
                }
                case 20: {
                    QuickDialActivity activity = (QuickDialActivity) this.target;
                    Integer slot = (Integer) this.argument;
                    int slotIndex = slot.intValue();
                    // Opens a phone-number input prefilled with +7; the PhoneNumberEditAction is
                    // given the slot index so the edit is tied to that slot.
                    activity.showTextInputDialog("Номер телефона", "+7", 3, null, new PhoneNumberEditAction(slotIndex, null, activity));
                    return Done.INSTANCE;
                }
                case 21: {
                    PatternHolder holder = (PatternHolder) this.target;
                    CharSequence input = (CharSequence) this.argument;
                    // Matches the holder's pattern against the input starting at index 0 and
                    // returns whatever findMatch yields.
                    Matcher matcher = holder.pattern.matcher(input);
                    return SharedHelpers.findMatch(matcher, 0, input);
                }
                case 22: {
                    Invokable performed = (Invokable) this.target;
                    String output = (String) this.argument;
                    Object result;
                    try {
                        // Any throw from the callback becomes a Failure, so a failing call yields
                        // null instead of propagating.
                        result = (String) performed.invoke(output);
                    } catch (Throwable th) {
                        result = new Failure(th);
                    }
                    String json = (String) (result instanceof Failure ? null : result);
                    // Keeps the result only if it starts with { once leading whitespace is
                    // removed. For example, '  {"a":1}' is returned, while 'error' or null gives
                    // null.
                    return json != null && StringOps.startsWith(Texts.trimStart(json).toString(), "{", false) ? json : null;
                }
                case 23: {
                    Activity activity = (Activity) this.target;
                    String url = ((LinkItem) this.argument).url;
                    try {
                        Uri parse = Uri.parse(url);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. If nothing can open the URI,
                        // the exception is caught and a long toast suggests scanning the QR code
                        // with a phone camera.
                        activity.startActivity(new Intent("android.intent.action.VIEW", parse).addFlags(268435456));
                    } catch (Exception e) {
                        Toast.makeText(activity, "Браузер не открылся - наведите камеру телефона на QR-код", 1).show();
                    }
                    return Done.INSTANCE;
                }
                case 24: {
                    EditText field = (EditText) this.target;
                    UpdateActivity activity = (UpdateActivity) this.argument;
                    String url = Texts.trim(field.getText().toString()).toString();
                    if (url.length() > 0 && UpdateUtils.normalizeServerUrl(url) == null) {
                        Toast.makeText(activity, "Адрес должен начинаться с https://", 1).show();
                        return Done.INSTANCE;
                    }
                    activity.getApplicationContext().getSharedPreferences("update", 0).edit().putString("url", Texts.trim(url).toString()).apply();
                    // Drops the cached update info and resets the status to 'не проверялась' (not
                    // checked), so results from the previous address are not shown after the page
                    // is rebuilt.
                    activity.updateInfo = null;
                    activity.serverStatus = "не проверялась";
                    activity.statusNote = "";
                    activity.populateContent();
                    return Done.INSTANCE;
                }
                case 25: {
                    Object manager = this.target;
                    Object[] listenerArgs = {this.argument};
                    Map map = VehicleTesterService.deviceIds;
                    // Calls unregisterListener reflectively with the listener held in argument;
                    // Boolean.TRUE comes back only if the call does not throw, and any failure
                    // propagates through sneakyThrow.
                    manager.getClass().getMethod("unregisterListener", Class.forName("android.hardware.IBYDAutoListener")).invoke(manager, listenerArgs);
                    return Boolean.TRUE;
                }
                default: {
                    String cls = (String) this.target;
                    Context ctx = (Context) this.argument;
                    Map map = VehicleTesterService.deviceIds;
                    Class<Integer> intType = int.class;
                    String result;
                    try {
                        // Gets the device object from the named class's static
                        // getInstance(Context); its device type then selects the feature IDs, and
                        // each ID is read as an int through get(int[], Class).
                        Object instance = Class.forName(cls).getMethod("getInstance", Context.class).invoke(null, ctx);
                        if (instance == null) {
                            result = "ERROR: getInstance null for ".concat(cls);
                        } else {
                            Integer deviceType = (Integer) instance.getClass().getMethod("getDevicetype").invoke(instance);
                            int type = deviceType;
                            Object featureIds = Class.forName("android.hardware.bydauto.BYDAutoDeviceFeaturesMap").getMethod("getFeatureIdsFromDevice", intType).invoke(null, deviceType);
                            List ids = Conversions.toList((Set) featureIds);
                            Method getter = instance.getClass().getMethod("get", int[].class, Class.class);
                            // Output is a header '# <class> type=<n> features=<count>', one
                            // 'id:value' line per answering feature and a closing '#
                            // answered=<k>'. Example: two features where one returns the skipped
                            // value give features=2 and answered=1.
                            StringBuilder sb = new StringBuilder("# " + cls + " type=" + type + " features=" + ids.size() + "\n");
                            int answered = 0;
                            Iterator it = ids.iterator();
                            while (it.hasNext()) {
                                int featureId = ((Number) it.next()).intValue();
                                Object value = getter.invoke(instance, new int[]{featureId}, intType);
                                // A null result skips the feature without counting it.
                                if (value == null) {
                                    continue;
                                }
                                int intValue = value.getClass().getField("intValue").getInt(value);
                                // Values equal to this constant are left out of the dump and not
                                // counted as answered.
                                if (intValue != -2147482648) {
                                    sb.append(featureId);
                                    sb.append(':');
                                    sb.append(intValue);
                                    sb.append('\n');
                                    answered++;
                                }
                            }
                            result = sb.append("# answered=").append(answered).append('\n').toString();
                        }
                    } catch (Throwable th) {
                        // Reflection wraps failures in InvocationTargetException, so the cause's
                        // message is preferred and the outer message used only when that is
                        // missing. The error text is returned rather than thrown.
                        Throwable cause = th.getCause();
                        String message;
                        if (cause == null || (message = cause.getMessage()) == null) {
                            message = th.getMessage();
                        }
                        result = TextBuilder.concat("ERROR: ", cls, ": ", message);
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw here only closes the return path.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from the reflective and vehicle calls unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked with no runtime check, so the original
        // throwable, checked or not, leaves exactly as it was caught.
        throw (T) thrown;
    }
}
