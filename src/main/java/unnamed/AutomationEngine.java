/*
 * Decides which automation rules fire for an incoming energy sample and carries them out.
 * evaluateRules loads the enabled rules from the "automation" shared preferences and builds a
 * NavState from the sample. It passes that NavState and the previous StateSnapshot to
 * CompatUtils.evaluateAlerts and keeps the returned state in ruleEngineState for the next call.
 * Each fired rule goes to runRule, which resolves its action phrases through commandInvoker,
 * prepends a summary to the stored log and schedules the resolved commands on a main-thread
 * Handler. evaluateRules is synchronized, so overlapping samples are evaluated one at a time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennerex.offline.service.FloatingMicService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Движок автоматизации: решает, какие правила сработали, и запускает их. */
public final class AutomationEngine {

    // Направления, при которых у socProvider запрашивается текущее значение.
    public static final Set OUT_OF_RANGE_DIRECTIONS = SetOperations.setOf(new Direction[] {Direction.OUT_BELOW, Direction.OUT_ABOVE});

    public final FloatingMicService service;
    public final CommandInvoker commandInvoker;
    public final ResultListener commandResolver;
    public final Handler handler;

    /**
     * Null until the first evaluateRules call, which seeds it from the persisted last-fired map;
     * after that it is replaced on every evaluation, even when nothing fires.
     */
    public StateSnapshot ruleEngineState;

    public AutomationEngine(
        FloatingMicService service,
        CommandInvoker commandInvoker,
        ResultListener commandResolver
    ) {
        this.service = service;
        this.commandInvoker = commandInvoker;
        this.commandResolver = commandResolver;
        // Bound to the main looper, so every task runRule posts runs on the main thread whatever
        // thread evaluated the rules.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Записывает срабатывание правила в журнал и выполняет его команды по очереди:
     *  первую через 0.5 с, каждую следующую ещё через 1.5 с. */
    public final void runRule(AutomationRule rule) {
        // Each action phrase is paired with whatever commandInvoker returns for it; a null result
        // marks the phrase as having no command.
        List<AppEntry> resolved = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(rule.actions));
        for (String phrase : rule.actions) {
            Object entry = commandInvoker.invoke(phrase);
            resolved.add(new AppEntry(phrase, entry));
        }
        List missing = new ArrayList();
        for (Object obj : resolved) {
            if (((AppEntry) obj).result == null) missing.add(obj);
        }

        // Takes the String kept beside each unresolved entry, to be listed in the log text.
        List mutableMissing = new ArrayList(CollectionUtils2.collectionSizeOrDefault(missing));
        for (Object obj : missing) {
            mutableMissing.add((String) ((AppEntry) obj).orDefault);
        }

        List validEntries = new ArrayList();
        for (Object obj : resolved) {
            CommandEntry entry = (CommandEntry) ((AppEntry) obj).result;
            if (entry != null) validEntries.add(entry);
        }

        String titlesText = CollectionsKt.joinToString(validEntries, ", ", null, new EntryFormatter(6), 30);
        // If no action resolved, the joined text is empty and a fixed text is logged in its place.
        StringBuilder sb = new StringBuilder(
            (CharSequence) (titlesText.length() == 0
                ? "\u043d\u0435\u0447\u0435\u0433\u043e \u0432\u044b\u043f\u043e\u043b\u043d\u044f\u0442\u044c" : titlesText)
        );
        if (!mutableMissing.isEmpty()) {
            sb.append(" (\u043d\u0435\u0442 \u043a\u043e\u043c\u0430\u043d\u0434: "
                + CollectionsKt.joinToString(mutableMissing, ", ", null, null, 62) + ")");
        }
        String msg = sb.toString();
        AutomationLogEntry le = new AutomationLogEntry(System.currentTimeMillis(), rule.name, msg);
        // The log is read, extended and written back under this lock, so two rules firing at once
        // cannot drop each other's entries.
        synchronized (NavEngine.INSTANCE_A) {
            // The new entry goes first and the list is cut to 40, so the oldest entries fall off
            // once the log is full.
            Iterable lst = CollectionsKt.take(CollectionsKt.plus(SharedHelpers.singletonListOf(le), NavEngine.loadAutomationLog(service)), 40);
            JSONArray arr = new JSONArray();
            Iterator it = lst.iterator();
            try {
                while (it.hasNext()) {
                    AutomationLogEntry e = (AutomationLogEntry) it.next();
                    arr.put(
                        new JSONObject()
                            .put("t", e.timeMs)
                            .put("r", e.rule)
                            .put("x", e.text)
                    );
                }
            } catch (JSONException ex) {
                // A JSONException is rethrown as is, without a wrapping RuntimeException.
                throw rethrow(ex);
            }
            service.getApplicationContext().getSharedPreferences("automation", 0).edit()
                .putString("log", arr.toString())
                .apply();
        }
        handler.post(new TaskRunner(this, 2, rule));
        int stepMs = 1500;
        // Commands run 500 ms after the rule task, then 1500 ms apart: three commands are posted
        // at 500, 2000 and 3500 ms.
        long delay = 500L;
        int index = 0;
        for (Object step : validEntries) {
            int i = index;
            index = i + 1;
            // The counter can only go negative after wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            CommandEntry entry = (CommandEntry) step;
            handler.postDelayed(new TaskRunner(this, 3, entry), delay);
            delay += stepMs;
        }
    }

    /**
     * Does nothing for a null sample; otherwise at most one socProvider call is made per
     * evaluation.
     */
    public final synchronized void evaluateRules(EnergySample s, ValueProvider socProvider) {
        List rules;
        if (s == null) return;
        Context ctx = this.service.getApplicationContext();
        // The "enabled" flag defaults to true, so a missing preference still evaluates rules;
        // rules without actions are dropped because they would log "nothing to run".
        if (ctx.getSharedPreferences("automation", 0).getBoolean("enabled", true)) {
            Iterable raw = LicenseManager.parseRules(this.service.getApplicationContext().getSharedPreferences("automation", 0).getString("rules", null));
            ArrayList enabled = new ArrayList();
            for (Object t : raw) {
                AutomationRule r = (AutomationRule) t;
                if (r.enabled && !r.actions.isEmpty()) {
                    enabled.add(t);
                }
            }
            rules = enabled;
        } else {
            rules = EmptyList.INSTANCE;
        }
        Double soc = null;
        if (!rules.isEmpty()) {
            Iterator it = rules.iterator();
            while (true) {
                if (!it.hasNext()) break;
                AutomationRule rr = (AutomationRule) it.next();
                // The provider is queried only if some rule's trigger or condition uses OUT_BELOW
                // or OUT_ABOVE, and at most once, because of the break.
                if (!OUT_OF_RANGE_DIRECTIONS.contains(rr.trigger.direction) &&
                    !CollectionsKt.contains(OUT_OF_RANGE_DIRECTIONS, rr.condition != null ? rr.condition.direction : null)) {
                    continue;
                }
                Object socValue;
                try {
                    socValue = (Double) socProvider.invoke();
                } catch (Throwable th) {
                    socValue = new Failure(th);
                }
                // A throwing provider yields null rather than aborting the evaluation.
                soc = (Double) (socValue instanceof Failure ? null : socValue);
                break;
            }
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(s.timeMs);
        // Hour times 60 plus minute: a sample taken at 14:30 gives 870.
        int minuteOfDay = cal.get(12) + (cal.get(11) * 60);
        NavState navState = new NavState(s.timeMs, s.speedKmh, s.socPercent, s.gunState, soc, minuteOfDay);
        StateSnapshot current = this.ruleEngineState;
        if (current == null) {
            current = new StateSnapshot(null, null, EmptyMaps.INSTANCE, NavEngine.loadLastFired(this.service));
        }
        AlertOutcome result = CompatUtils.evaluateAlerts(rules, current, navState);
        // Stored before the early return, so the next sample is compared with this evaluation's
        // state.
        this.ruleEngineState = result.state;
        if (result.fired.isEmpty()) return;

        Context ctx2 = this.service;
        Map firedState = result.state.lastFired;
        // The last-fired map is persisted so that a fresh engine, whose ruleEngineState is null,
        // can restore it through NavEngine.loadLastFired.
        ctx2.getApplicationContext().getSharedPreferences("automation", 0).edit()
            .putString("last_fired", new JSONObject(firedState).toString())
            .apply();
        Iterator it3 = result.fired.iterator();
        while (true) {
            if (!it3.hasNext()) return;
            Object firedRule = it3.next();
            runRule((AutomationRule) firedRule);
        }
    }

    // Пробрасывает проверяемое исключение без обёртки.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
