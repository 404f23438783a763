/*
 * Polls a fixed list of vehicle warning values on a background thread and reports changes. start
 * creates the state and a worker HandlerThread and posts a task to it; stop drops queued work,
 * quits the thread and clears the state. checkWarnings reads the listed values through the client
 * from dataSupplier. The first non-empty read becomes the baseline and is announced; later reads
 * are compared against it. A change is reported only once it is seen in two polls in a row, and
 * all of this state lives in static fields shared across calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Слежение за предупредительными лампами и сервисным интервалом в фоне.
 *
 * При первом запуске просто запоминает текущие значения и потом сообщает
 * только о фактических изменениях.
 */
public final class WarningWatcher {

    /**
     * Each Flag pairs a vehicle property symbol with a label; this order sets the read order and
     * the order of the startup text.
     */
    public static final List<Flag> instruments = ArrayConvert.toList(new Flag[]{
        new Flag("Instrument.INSTRUMENT_2IN1_FAULT_GPF_INDICATOR", "Индикатор GPF (сажевый фильтр)"),
        new Flag("Instrument.INSTRUMENT_2IN1_FAULT_GPF_INDICATOR_COLOR", "Цвет индикатора GPF"),
        new Flag("Instrument.INSTRUMENT_2IN1_FAULT_YUN_GPF", "Флаг GPF для облака"),

        new Flag("Gb.GB_MIL_LIGHT", "Лампа неисправности двигателя (MIL)"),
        new Flag("Instrument.INSTRUMENT_2IN1_FAULT_ENGINE_FAILURE_WARN_LIGHT",
            "Предупреждение «неисправность двигателя»"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_CHECK_ENGINE_SYSTEM", "Проверьте систему двигателя"),

        new Flag("Instrument.INSTRUMENT_2IN1_FAULT_LOW_OIL_PRESSURE_WARN_LIGHT", "Низкое давление масла"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_INSUFFICIENT_OIL_PRESSURE", "Недостаточное давление масла"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_LOW_OIL_LEVEL", "Низкий уровень масла"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_HIGH_OIL_LEVEL", "Высокий уровень масла"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_ENGINE_COOLANT_TEMP_HIGH", "Перегрев охлаждающей жидкости"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_ENGINE_COOLANT_TEMP_HIGH_SAFE_PARK", "Перегрев: остановитесь"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_ENGINE_START_FAILED", "Двигатель не запустился"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_ENGINE_ASSESSORY_FUNC_LIMITED",
            "Ограничены функции двигателя"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_HIGH_TRANSMISSION_OIL_TEMPERATURE",
            "Перегрев масла трансмиссии"),
        new Flag("Instrument.INSTRUMENT_DD_FAULT_CHECK_OIL_MONITORING_SYSTEM", "Проверьте систему контроля масла"),

        new Flag("Instrument.INSTRUMENT_DD_FAULT_NEED_MAINTAIN", "Пора на техническое обслуживание"),
        new Flag("Instrument.INSTRUMENT_2IN1_FAULT_LOW_FUEL_WARN_LIGHT", "Низкий уровень топлива"),
    });

    public static final WarningWatcher INSTANCE = new WarningWatcher();

    /**
     * Makes a second start do nothing until stop has run.
     */
    public static volatile boolean running;
    /**
     * Must be set elsewhere before polls do anything; checkWarnings returns early while it is
     * null.
     */
    public static volatile ValueProvider dataSupplier;
    public static Handler workerHandler;
    public static HandlerThread workerThread;
    public static StateHolder state;

    /**
     * Synchronized with stop so the thread, handler and state are created and torn down as one
     * step.
     */
    public final synchronized void start(Context context) {
        if (running) return;
        running = true;
        state = new StateHolder(9);
        HandlerThread thread = new HandlerThread("warning-watch");
        thread.start();
        workerThread = thread;
        Handler handler = new Handler(thread.getLooper());
        workerHandler = handler;
        handler.post(new DispatchRunnable5(context, handler, 9, false));
    }

    public final synchronized void stop() {
        running = false;
        Handler handler = workerHandler;
        // Queued tasks are removed before the looper quits, so no queued check runs after stop.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        HandlerThread thread = workerThread;
        if (thread != null) thread.quitSafely();
        workerThread = null;
        workerHandler = null;
        state = null;
    }

    public static final void checkWarnings(Context context) {
        ValueProvider supplier = dataSupplier;
        if (supplier == null) return;
        ShizukuVehicleClient client = (ShizukuVehicleClient) supplier.invoke();
        // A missing or unbound client skips this poll without output.
        if (client == null || !client.isBound()) return;

        LinkedHashMap<String, Integer> current = collectValues(client);
        // A poll that read nothing is skipped, so the baseline is only ever set from actual
        // readings.
        if (current.isEmpty()) return;

        StateHolder st = state;
        // stop may have cleared the state since the previous step.
        if (st == null) return;
        Map<String, Integer> baseline = (Map<String, Integer>) st.snapshot;
        HashMap<String, Integer> pending = (HashMap<String, Integer>) st.pending;
        Collection changes;

        boolean justStarted;
        if (baseline != null) {
            justStarted = false;
            ArrayList<WarningChange> fresh = new ArrayList<>();
            Map<String, Integer> updated = new LinkedHashMap<>(baseline);
            for (Flag flag : (List<Flag>) st.items) {
                String symbol = flag.symbol;
                Integer cur = current.get(symbol);
                if (cur == null) {
                    continue;
                }
                int curValue = cur;
                Integer base = baseline.get(symbol);
                // A symbol that was absent from the baseline is adopted as read, with no report.
                if (base == null) {
                    updated.put(symbol, cur);
                    continue;
                }
                // A return to the baseline value drops any half-confirmed candidate.
                if (curValue == base) {
                    pending.remove(symbol);
                    continue;
                }
                // Новое значение принимается, только если оно повторилось в двух опросах подряд
                Integer cand = pending.get(symbol);
                // For example, with baseline 0, a poll reading 1 stores 1 as the candidate. If the
                // next poll reads 1 again, the baseline becomes 1 and a change from 0 to 1 is
                // reported. If it reads 2 instead, 2 becomes the new candidate.
                if (cand == null || cand != curValue) {
                    pending.put(symbol, cur);
                    continue;
                }
                pending.remove(symbol);
                updated.put(symbol, cur);
                fresh.add(new WarningChange(flag, base, curValue));
            }
            // Later polls compare against the values accepted here, not against the first
            // snapshot.
            st.snapshot = updated;
            changes = fresh;
        } else {
            justStarted = true;
            int size = current.size();
            Map copy;
            // current is never empty here because of the early return, so the baseline is a
            // singleton map for one value and an ordered copy otherwise.
            if (size != 0) {
                if (size != 1) {
                    copy = new LinkedHashMap<>(current);
                } else {
                    Map.Entry<String, Integer> entry = current.entrySet().iterator().next();
                    copy = Collections.singletonMap(entry.getKey(), entry.getValue());
                }
            } else {
                copy = EmptyMaps.INSTANCE;
            }
            st.snapshot = copy;
            changes = EmptyList.INSTANCE;
        }

        // The first poll reports no changes; it names the non-zero flags in a toast, logs every
        // value read, and stops.
        if (justStarted) {
            ArrayList<Flag> nonZeroFlags = new ArrayList<>();
            for (Flag flag : instruments) {
                Integer cur = current.get(flag.symbol);
                // A flag that could not be read counts as zero.
                if ((cur != null ? cur.intValue() : 0) != 0) nonZeroFlags.add(flag);
            }
            String nonZero = nonZeroFlags.isEmpty() ? "нет" :
                TextJoiner.join(nonZeroFlags, ", ", null, new ValueFormatter2(9), 30);
            VehicleWriteLog.appendLog(context,
                "ПРЕДУПРЕЖДЕНИЯ: слежение включено, значения на старте: " + describeEnabled(current));
            OverlayToast.show(context, "Слежение за предупреждениями включено",
                Strings.concat("Запомнил текущие значения (ненулевые: ", nonZero, ").\n"
                    + "Сообщу, когда любое из них изменится."), 9000L);
            return;
        }

        // Each change becomes one toast line and is joined with "; " in the log; ValueFormatter2
        // kinds 7 and 8 format the two forms.
        if (!changes.isEmpty()) {
            String detail = TextJoiner.join(changes, "\n", null, new ValueFormatter2(7), 30);
            VehicleWriteLog.appendLog(context,
                "ПРЕДУПРЕЖДЕНИЯ: изменилось: " + TextJoiner.join(changes, "; ", null, new ValueFormatter2(8), 30));
            OverlayToast.show(context, "Изменилось состояние предупреждений", detail, 14000L);
        }
    }

    /**
     * Symbols whose read returns null are left out, and each double is truncated toward zero to an
     * int.
     */
    public static LinkedHashMap<String, Integer> collectValues(ShizukuVehicleClient client) {
        LinkedHashMap<String, Integer> values = new LinkedHashMap<>();
        for (Flag flag : instruments) {
            Double value = client.readNumericFeature(flag.symbol, "int");
            if (value != null) values.put(flag.symbol, (int) (double) value);
        }
        return values;
    }

    /**
     * Lists only the flags that were read, each formatted together with its value from the map.
     */
    public static String describeEnabled(LinkedHashMap<String, Integer> values) {
        ArrayList<Flag> present = new ArrayList<>();
        for (Flag flag : instruments) {
            if (values.containsKey(flag.symbol)) present.add(flag);
        }
        return TextJoiner.join(present, "; ", null, new MapEntryFormatter(values, 1), 30);
    }
}
