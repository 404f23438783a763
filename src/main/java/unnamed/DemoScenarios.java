/*
 * Runs three on-screen demos (fields, lanes and a sample route) on the calling thread. Each step
 * pushes navigation data through `StateCache.update`, sleeps 300 ms, and reports progress text
 * through `task`. Before every step, `speedStopMessage` can end the run with a message. It does so
 * when `stopped` is set, when speed cannot be read, or when the car moves. Each method returns a
 * final message for the user. `stepCounter` runs across all items, so the speed check keeps its
 * cadence between variants.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DemoScenarios {
    public static volatile boolean started;
    /**
     * Volatile, so a stop requested from another thread is seen at the next step check.
     */
    public static volatile boolean stopped;

    /**
     * The route demo's six steps, built in the static block below.
     */
    public static final List routes;

    // the speed is read only on every 7th step
    public static String speedStopMessage(ShizukuVehicleClient vehicle, int step) {
        // The stop flag is checked on every call, before any speed read; a null result means carry
        // on.
        if (DemoScenarios.stopped) {
            return "Демонстрация остановлена.";
        }
        if (step % 7 == 0) {
            Double speed = vehicle.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
            if (speed == null) {
                return "Скорость не читается - демонстрация остановлена.";
            }
            // Any speed above 3.0 stops the demo; a missing reading stops it too.
            if (speed > 3.0) {
                return "Машина поехала - демонстрация остановлена.";
            }
        }
        return null;
    }

    public static String runFieldsExperiment(ShizukuVehicleClient vehicle, EnumPickerListener task) {
        try {
            int index = 0;
            int stepCounter = 0;

            for (Object item : GpsTestVariants.variants) {
                int number = index + 1;
                // `index` only goes negative after int overflow, so this guard fails fast instead
                // of numbering items wrongly.
                if (index < 0) {
                    ListHelpers.throwIndexOverflow();
                    throw null;
                }
                GpsTestVariant variant = (GpsTestVariant) item;
                task.invoke(
                    variant.label + " (" + number + " из " + GpsTestVariants.variants.size() + "). Что появилось на стекле?"
                );

                // 27 ticks at 300 ms hold each variant for about 8.1 s, during which the same
                // fixed data and `variant.settings` are sent again and again.
                for (int tick = 0; tick < 27; tick++) {
                    String stopMessage = speedStopMessage(vehicle, stepCounter);
                    if (stopMessage != null) {
                        return stopMessage;
                    }

                    StateCache.update(
                        9,
                        500,
                        TextCompat.withNumber(number, "Опыт полей "),
                        12300,
                        900,
                        "demo",
                        0L,
                        60,
                        EmptyLists.EMPTY,
                        null,
                        variant.settings,
                        576
                    );
                    Thread.sleep(300L);
                    stepCounter++;
                }
                index = number;
            }
            return "Опыт закончен. Напишите, что при каком варианте (1-4) появилось на стекле - или что ничего не изменилось.";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String runLanesExperiment(ShizukuVehicleClient vehicle, EnumPickerListener task) {
        try {
            // One lane layout is parsed once and handed to every variant's action, which builds
            // the extras sent for that variant.
            ArrayList turns = ActionTasks.parseTurnGroups("L,S*,S*,R");
            int index = 0;
            int stepCounter = 0;

            for (Object item : RouteVariants.VARIANTS) {
                int number = index + 1;
                if (index < 0) {
                    ListHelpers.throwIndexOverflow();
                    throw null;
                }
                LabeledAction la = (LabeledAction) item;
                task.invoke(la.label + " (" + number + " из " + RouteVariants.VARIANTS.size()
                        + "). Появились ли полосы на стекле?");

                TripExtras extras = (TripExtras) la.action.invoke(turns);

                for (int tick = 0; tick < 27; tick++) {
                    String stopMessage = speedStopMessage(vehicle, stepCounter);
                    if (stopMessage != null) {
                        return stopMessage;
                    }

                    StateCache.update(
                        9,
                        500,
                        TextCompat.withNumber(number, "Опыт полос "),
                        2000,
                        240,
                        "demo",
                        0L,
                        60,
                        EmptyLists.EMPTY,
                        extras,
                        null,
                        1088
                    );
                    Thread.sleep(300L);
                    stepCounter++;
                }
                index = number;
            }

            return "Опыт закончен. Напишите, при каком варианте (1-4) на стекле появились полосы - или что ни при каком.";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String runRouteDemo(ShizukuVehicleClient vehicle, EnumPickerListener task) {
        try {
            List steps = DemoScenarios.routes;
            int totalDistance = 0;

            // Sums every step's distance: 600+400+300+900+250+150 gives 2600 m.
            for (Object step : steps) {
                totalDistance += ((RouteStep) step).fromMeters;
            }

            int index = 0;
            int passed = 0;
            int stepCounter = 0;

            for (Object item : steps) {
                int number = index + 1;
                if (index < 0) {
                    ListHelpers.throwIndexOverflow();
                    throw null;
                }
                RouteStep routeStep = (RouteStep) item;
                String lanesSpec = routeStep.lanes;
                String road = routeStep.road;
                int speedLimit = routeStep.speedLimit;
                int icon = routeStep.icon;
                int distance = routeStep.fromMeters;
                ArrayList lanes = ActionTasks.parseTurnGroups(lanesSpec);
                int size = steps.size();
                String maneuver;
                // Icons 15 and 19 are checked before the switch; any icon outside 2 to 12 gets a
                // dash.
                if (icon != 15) {
                    if (icon != 19) {
                        switch (icon) {
                            case 2:
                                maneuver = "налево";
                                break;
                            case 3:
                                maneuver = "направо";
                                break;
                            case 4:
                                maneuver = "плавно налево";
                                break;
                            case 5:
                                maneuver = "плавно направо";
                                break;
                            case 6:
                                maneuver = "резко налево";
                                break;
                            case 7:
                                maneuver = "резко направо";
                                break;
                            case 8:
                                maneuver = "разворот";
                                break;
                            case 9:
                                maneuver = "прямо";
                                break;
                            case 10:
                                maneuver = "точка маршрута";
                                break;
                            case 11:
                                maneuver = "въезд на кольцо";
                                break;
                            case 12:
                                maneuver = "съезд с кольца";
                                break;
                            default:
                                maneuver = "\u2014";
                                break;
                        }
                    } else {
                        maneuver = "разворот";
                    }
                } else {
                    maneuver = "финиш";
                }
                // The lane count is added only when the parsed spec has lanes; steps with an empty
                // spec omit it.
                String lanesNote = lanes.isEmpty() ? "" : TextCompat.withNumber(lanes.size(), ", полос ");
                StringBuilder builder = StringJoining.newBuilder("Манёвр ", number, size, " из ", ": ");
                StringJoining.appendAll(builder, maneuver, ", ", road, ", ограничение ");
                task.invoke(builder.append(speedLimit).append(lanesNote).toString());

                // 21 ticks (0 to 20) count the step's distance down to zero, about 6.3 s per step.
                for (int tick = 0; tick < 21; tick++) {
                    String stopMessage = speedStopMessage(vehicle, stepCounter);
                    if (stopMessage != null) {
                        return stopMessage;
                    }

                    // Integer math: for a 600 m step, tick 5 gives 600 - 3000/20 = 450, and tick
                    // 20 gives 0.
                    int remaining = distance - distance * tick / 20;
                    // Distance still ahead at the start of this step; for the first step at tick 5
                    // the value sent is 2600 - (600 - 450) = 2450.
                    int routeLeft = totalDistance - passed;
                    StateCache.update(
                        icon,
                        remaining,
                        road,
                        routeLeft - (distance - remaining),
                        routeLeft / 12,
                        "demo",
                        0L,
                        speedLimit,
                        lanes,
                        null,
                        null,
                        1600
                    );
                    Thread.sleep(300L);
                    stepCounter++;
                }

                // Advanced only after the step finishes, so `routeLeft` stays fixed during the
                // tick loop.
                passed += distance;
                index = number;
            }

            return "Учебный маршрут показан. Если на стекле что-то выглядело не так - опишите или сфотографируйте.";
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as InterruptedException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so no checked exception is declared.
        // The unchecked cast does nothing at run time, so the original throwable is thrown as is.
        // The return type only lets callers write `throw`, which is never reached.
        throw (T) thrown;
    }

    static {
        // Arguments are road, maneuver icon, lane spec, distance in meters and speed limit; the
        // last step uses icon 15, shown as the finish.
        RouteStep step1 = new RouteStep("ул. Красная", 3, "L,S,S+R*", 600, 60);
        RouteStep step2 = new RouteStep("ул. Северная", 2, "L*,L+S*,S,S+R", 400, 40);
        RouteStep step3 = new RouteStep("пр. Чекистов", 12, "", 300, 50);
        RouteStep step4 = new RouteStep("Ростовское шоссе", 5, "S,S,S+r*", 900, 90);
        RouteStep step5 = new RouteStep("ул. Тургенева", 8, "U+L*,S,S,R", 250, 60);
        RouteStep step6 = new RouteStep("Финиш", 15, "", 150, 40);
        routes = ListHelpers.listOf(new RouteStep[]{
            step1, step2, step3, step4, step5, step6
        });
    }
}
