/*
 * Moves engine and motor speed readings into the widget state in two steps that share one class. A
 * task-0 instance reads speeds through VehicleDataReader on the thread that runs it, then posts a
 * task-1 instance carrying the reading to WidgetController.mainHandler. The task-1 instance
 * patches WidgetController.lastState with the new values and re-renders only if something changed.
 * The constructor chosen fixes the task: the ShizukuVehicleClient overload gives task 0, the
 * RpmReading overload task 1.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Фоновое чтение оборотов (task 0) и точечное обновление состояния
 * виджета в главном потоке (task 1).
 */
public final class RuleRunnable implements Runnable {

    public final int task;
    public final Object data;
    public final boolean force;
    public final boolean notify;
    public final Context context;

    public RuleRunnable(ShizukuVehicleClient data, boolean force, boolean notify, Context context) {
        task = 0;
        this.data = data;
        this.force = force;
        this.notify = notify;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (task) {
            case 0 -> {
                ShizukuVehicleClient client = (ShizukuVehicleClient) data;
                // In task 0, force is passed to readEngineSpeeds, and notify is handed on as the
                // force flag of the task-1 instance.
                boolean isCharging = force;
                boolean motorsNeeded = notify;
                Context ctx = context;
                // Читаем обороты в фоне; результат применяется в главном потоке.
                RpmReading reading = null;
                try {
                    // Any Throwable from the read leaves reading null, so nothing is posted.
                    reading = new VehicleDataReader(client,
                        1).readEngineSpeeds(isCharging);
                } catch (Throwable ignored) { /* оставляем null */ }
                // Cleared whether or not the read succeeded.
                WidgetController.updateInProgress = false;
                if (reading != null) {
                    WidgetController.mainHandler
                        .post(new RuleRunnable(motorsNeeded, reading, isCharging,
                            ctx));
                }
            }
            default -> {
                boolean isCharging = force;
                RpmReading r = (RpmReading) data;
                Integer rpm = r.engine;
                boolean motorsNeeded = notify;
                Context ctx = context;
                /*
                 * Точечно меняет engine и motors в текущем WidgetInputs
                 * и перерисовывает, если состояние изменилось.
                 */
                WidgetInputs state = WidgetController.lastState;
                if (state != null) {
                    EngineSnapshot engine = state.engine;
                    // The engine part changes only when force is set, an engine snapshot exists
                    // and its rpm differs from the new reading.
                    if (isCharging && engine != null && !Checks.areEqual(engine.rpm, rpm)) {
                        // A null rpm counts as 0; the engine is marked running above 50, so 800
                        // gives running and 40 or null does not.
                        boolean running = (rpm != null ? rpm : 0) > 50;
                        state = WidgetInputs.copy(
                            state,
                            new EngineSnapshot(rpm,
                                engine.coolantTempC,
                                engine.intakeTempC, running),
                            null, 4093);
                    }
                    MotorTemperatures motors = state.motors;
                    // The motor part changes when notify is set, a motor snapshot exists and
                    // either the front or the rear reading differs from the stored hybridRpm or
                    // electricRpm.
                    if (motorsNeeded && motors != null
                        && (!Checks.areEqual(motors.hybridRpm, r.front)
                            || !Checks.areEqual(motors.electricRpm, r.rear))) {
                        Integer front = r.front;
                        Integer rear = r.rear;
                        Integer engTemp = motors.engineRpm;
                        Double fl = motors.frontMotor, fr = motors.rearMotor;
                        Double frnt = motors.frontIpm, frear = motors.transOilTemp;
                        List radiators = motors.motorTemps;
                        // Every other motor field is carried over from the old snapshot; only the
                        // front and rear speeds are replaced.
                        state = WidgetInputs.copy(
                            state, null,
                            new MotorTemperatures(engTemp, front, rear,
                                fl, fr, frnt, radiators, frear),
                            3071);
                    }
                    // A reference check suffices because state is only reassigned when a copy was
                    // made.
                    if (state != WidgetController.lastState) {
                        WidgetController.render(
                            WidgetController.loadConfig(ctx),
                            state, null);
                    }
                }
            }
        }
    }

    public RuleRunnable(boolean force, RpmReading data, boolean notify, Context context) {
        task = 1;
        this.force = force;
        this.data = data;
        this.notify = notify;
        this.context = context;
    }
}
