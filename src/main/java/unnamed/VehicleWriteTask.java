/*
 * Carries out a command's vehicle writes once the dispatcher's isSpeedAllowed check passes. It
 * walks the steps in order; each step is either a pause or a write, and a write may first need a
 * feature reading in an allowed range. Consecutive writes are spaced by delayMs. When nothing was
 * written, a toast explains it; otherwise the function's optional verification reads a feature
 * back, may warn and may run fallback writes. Every outcome goes into one trail that is appended
 * to the write log.
 */
package unnamed;

import android.os.Handler;

import com.fennerex.offline.service.FloatingMicService;

import java.util.Iterator;
import java.util.List;

public final class VehicleWriteTask implements VehicleRequest {
    public final CommandDispatcher manager;
    public final CommandAction function;
    public final String command;
    /**
     * Ordered VehicleWrite entries; each is a pause when waitMs is set, otherwise a write of state
     * to sym or event on a system.
     */
    public final List steps;
    /**
     * Gap slept before a write that directly follows another write with no pause between.
     */
    public final long delayMs;

    public VehicleWriteTask(CommandDispatcher manager, CommandAction function, String command, List steps, long delayMs) {
        this.manager = manager;
        this.function = function;
        this.command = command;
        this.steps = steps;
        this.delayMs = delayMs;
    }

    @Override
    public final Object invoke() {
        try {
            VehicleWrite step;
            Long waitMs;
            int state;
            String requires;
            Integer event;
            String sym;
            Object label;

            boolean ok;
            boolean wrote;
            VehicleWriteLog log;
            Handler mainHandler;

            CommandDispatcher manager = this.manager;
            CommandAction function = this.function;
            String command = this.command;
            boolean allowed = manager.isSpeedAllowed(function, command);
            FloatingMicService service = manager.service;
            ShizukuVehicleClient vehicle = manager.vehicleTester;

            // A rejected command returns Unit at once, with no write, toast or log entry.
            if (allowed) {

                StringBuilder trail = new StringBuilder();
                List labels = this.steps;

                // Counts real writes only; pauses and skipped steps leave it unchanged.
                int actuatedCount = 0;
                wrote = false;

                Iterator i = labels.iterator();

                while (true) {
                    if (!i.hasNext()) {

                        // Example: two steps both skipped for lack of a reading leave the count at
                        // 0. The toast heading then depends on whether the function defines its
                        // own deny text, with a fixed default text when it does not.
                        if (actuatedCount == 0) {
                            String deny = this.function.deny;
                            String headTitle = deny != null ? "\u041d\u0435 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u043e" : "\u041d\u0435\u0442 \u0442\u0430\u043a\u043e\u0439 \u0444\u0443\u043d\u043a\u0446\u0438\u0438";

                            if (deny == null) {
                                deny = "\u041d\u0430 \u044d\u0442\u043e\u0439 \u043c\u0430\u0448\u0438\u043d\u0435 \u043d\u0435\u0442 \u043f\u043e\u0434\u0445\u043e\u0434\u044f\u0449\u0435\u0433\u043e \u043e\u0431\u043e\u0440\u0443\u0434\u043e\u0432\u0430\u043d\u0438\u044f, \u043b\u0438\u0431\u043e \u043e\u043d\u043e \u043d\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u0435\u0442.";
                            }

                            mainHandler = OverlayToast.mainHandler;
                            OverlayToast.show(service, headTitle, deny, 8000L);

                            log = VehicleWriteLog.INSTANCE;
                            VehicleWriteLog.appendLog(service, "\"" + command + "\" vehicle_writes: \u043d\u0438\u0447\u0435\u0433\u043e \u043d\u0435 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u043e: " + trail);
                            // Leaving here skips verification, since nothing was written to check.
                            break;
                        }

                        VerifySpec verify = this.function.verify;
                        if (verify != null) {
                            int expected = verify.expected;
                            String feature = verify.feature;
                            Thread.sleep(verify.delayMs);

                            Double actual = vehicle.readNumericFeature(feature, "int");

                            // The trail shows the reading rounded to a whole number, or a fixed
                            // text when nothing came back.
                            String shown = (actual != null) ? String.valueOf(Math.round(actual)) : "нет ответа";
                            trail.append("проверка " + feature + ": ждали " + expected + ", прочитали " + shown);

                            // A rounded reading listed in verify.accepted triggers the fixed
                            // notice; this test is separate from the expected-value check below,
                            // so both can apply to one reading.
                            if (actual != null && verify.accepted.contains((int) Math.round(actual))) {

                                mainHandler = OverlayToast.mainHandler;
                                OverlayToast.show(service, "Нет такой функции", "Машина не отвечает на эту команду: возможно, этого оборудования нет в вашей комплектации.", 8000L);

                                trail.append("; оборудование не отвечает");
                            }

                            List speedSteps = SpeedLevels.SPEED_STEPS;
                            List fallback = this.function.fallback;

                            // Fallback runs only for a real reading whose rounded value differs
                            // from expected. Example: 2.6 rounds to 3 and matches an expected 3. A
                            // null or NaN reading adds nothing further.
                            if (actual != null && Double.isNaN(actual) != true) {
                                if ((int) Math.round(actual) != expected) {
                                    if (fallback != null) {
                                        if (!fallback.isEmpty()) {
                                            trail.append("; значение не изменилось, запасной канал: ");

                                            // Запасной канал ведёт свой признак записи, сбрасываемый паузами.
                                            boolean fallbackWrote = false;
                                            // Unlike the main loop, fallback writes have no
                                            // requires gate and are not counted.
                                            Iterator ii = fallback.iterator();
                                            while (ii.hasNext()) {
                                                VehicleWrite entry = (VehicleWrite) ii.next();

                                                Long wait = entry.waitMs;
                                                Integer intVal = entry.event;
                                                if (wait != null) {
                                                    Thread.sleep(wait.longValue());
                                                    fallbackWrote = false;
                                                } else {
                                                    if (fallbackWrote) {
                                                        // The first fallback write and any write right after
                                                        // a pause go out at once.
                                                        Thread.sleep(this.delayMs);
                                                    }
                                                    String symbolic = entry.sym;

                                                    Object label2 = symbolic != null ? symbolic : intVal;
                                                    int state2 = entry.state;

                                                    int gotBack = manager.writeVehicleValue(entry.system, symbolic, intVal, state2);
                                                    // Example entry: event 42, state 1, result 0 gives
                                                    // "42=1->0; ".
                                                    trail.append(label2 + "=" + state2 + "->" + gotBack + "; ");
                                                    fallbackWrote = true;
                                                }
                                            }
                                        } else {
                                            trail.append("; значение не изменилось");
                                        }
                                    } else {
                                        trail.append("; значение не изменилось");
                                    }
                                }
                            }

                        }

                        log = VehicleWriteLog.INSTANCE;
                        // One log line per run holds the quoted command and the whole trail of
                        // skips, writes and verification notes.
                        VehicleWriteLog.appendLog(service, "\"" + command + "\" vehicle_writes: " + trail);
                        break;
                    }
                    step = (VehicleWrite) i.next();

                    waitMs = step.waitMs;
                    state = step.state;
                    requires = step.requires;
                    event = step.event;
                    sym = step.sym;
                    label = (sym != null) ? sym : event;

                    if (waitMs != null) {
                        Thread.sleep(waitMs.longValue());
                        // После паузы следующая запись идёт без дополнительной задержки.
                        wrote = false;
                    } else {

                        // A gated write proceeds only on a non-null, non-NaN reading. With no
                        // requiresIn values any such reading passes; otherwise its rounded value
                        // must be listed. Example: 1.4 rounds to 1 and passes for [1, 2].
                        if (requires != null) {
                            List list = SpeedLevels.SPEED_STEPS;

                            Double requiredValue = vehicle.readNumericFeature(requires, "int");
                            List allowedValues = step.requiresIn;

                            ok = true;
                            if (requiredValue != null) {

                                double _d = requiredValue;
                                if (!Double.isNaN(_d)) {
                                    if (allowedValues == null || allowedValues.isEmpty()) {
                                        ok = true;
                                    } else {
                                        ok = allowedValues.contains((int) Math.round(_d));
                                    }
                                } else {
                                    ok = false;
                                }
                            } else {
                                ok = false;
                            }
                        } else {
                            ok = true;
                        }

                        if (!ok) {
                            // A skip leaves wrote as it was, so the next write still waits delayMs
                            // if the write before the skip happened.
                            trail.append("пропуск " + label + " (" + requires + " не отвечает); ");
                        } else {
                            if (wrote) {
                                Thread.sleep(this.delayMs);
                            }

                            // The int result is only logged, never checked.
                            int gotBack = manager.writeVehicleValue(step.system, sym, event, state);
                            trail.append(label + "=" + state + "->" + gotBack + "; ");
                            actuatedCount++;

                            wrote = true;

                        }
                    }
                }
            }

            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; an InterruptedException from any sleep leaves invoke as
            // the same object.
            throw sneakyThrow(thrown);
        }
    }

    // Пробрасывает проверяемое исключение (например, InterruptedException) без объявления в сигнатуре.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable keeps its real type.
        throw (T) thrown;
    }
}
