/*
 * Runs one vehicle or app action chosen by an integer mode, using the CommandDispatcher for the
 * vehicle client, the service and helper calls. Mode 0 sends the command text to the vehicle
 * client as a shell command. Mode 1 reads battery data once and turns it into an overlay message;
 * the command string picks which report is built. Mode 2 connects to the vehicle and opens, swaps
 * or closes split-screen apps, then shows the result or the error. Any other mode makes sure the
 * notification listener is on and then launches the media player with the command. All three
 * fields are final and set in the constructor, so each task instance always repeats the same
 * action.
 */
package unnamed;

import android.os.Handler;

import com.fennerex.offline.service.FloatingMicService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance carries its own arguments, so it can be posted to a thread or handler and run
 * later without extra state.
 */
public final class BatteryStatusTask implements Runnable {
    /**
     * Values 0, 1 and 2 pick the shell, battery-report and split-screen branches; every other
     * value falls through to the media branch.
     */
    public final int mode;
    public final CommandDispatcher controller;
    /**
     * The meaning depends on mode: shell text for 0, a report key for 1, a split-screen command or
     * "app+app" keys for 2, and the media player argument otherwise.
     */
    public final String command;

    public BatteryStatusTask(CommandDispatcher controller, String command, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.command = command;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String command = this.command;
        CommandDispatcher controller = this.controller;
        switch (mode) {
            case 0: {
                controller.vehicleTester.runShellCommand(command);
                return;
            }
            case 1: {
                FloatingMicService service = controller.service;
                ShizukuVehicleClient binderClient2 = controller.vehicleTester;
                BatteryData data = null;
                // Any Throwable from the read is swallowed and leaves data null, so a failed read
                // shows the "could not read" message instead of ending the task with an exception.
                try {
                    data = new VehicleDataReader(binderClient2, 0).readBatteryStatus();
                } catch (Throwable ignored) {
                }
                AppEntry reply;
                // There are three outcomes: null means the read failed, isEmpty means the car
                // answered with nothing, and only otherwise is a report built from the fields.
                if (data == null) {
                    reply = new AppEntry("Батарея", "Не удалось прочитать данные.");
                } else {
                    // The current charge is read once here because the charge, range, save and
                    // default reports all use it.
                    Double soc = data.soc;
                    if (data.isEmpty()) {
                        reply = new AppEntry("Батарея", "Машина не отдала данные. Проверьте связь с машиной (кнопка «Настроить автоматически»).");
                    } else {
                        StringBuilder builder;
                        String line;
                        // An unknown key, including an empty one, reaches the default branch,
                        // which builds the full summary from every available field.
                        switch (command) {
                            case "charge": {
                                builder = new StringBuilder();
                                String describe = FormatUtils.describeChargeState(data.chargeGunState);
                                // The gun line is always present, with "no data" text when the
                                // state can't be described; the charge, time and limit lines are
                                // added only when their values are non-null.
                                if (describe == null) {
                                    describe = "нет данных";
                                }
                                builder.append("Пистолет: ".concat(describe));
                                if (soc != null) {
                                    builder.append("\nЗаряд: " + FormatUtils.roundToString(soc.doubleValue()) + " %");
                                }
                                if (data.timeToFull != null) {
                                    builder.append("\nДо полной зарядки: ".concat(FormatUtils.formatMinutes(data.timeToFull.doubleValue())));
                                }
                                if (data.chargeLimit != null) {
                                    builder.append("\nЛимит зарядки: " + FormatUtils.roundToString(data.chargeLimit.doubleValue()) + " %");
                                }
                                line = builder.toString();
                                reply = new AppEntry("Зарядка", line);
                                break;
                            }
                            case "health": {
                                builder = new StringBuilder();
                                if (data.stateOfHealth != null) {
                                    line = FormatUtils.roundToString(data.stateOfHealth.doubleValue());
                                    builder.append("Здоровье (SoH): " + line + " %");
                                } else {
                                    builder.append("Здоровье (SoH): нет данных");
                                }
                                // Both cell voltages are needed. If only one of them is present,
                                // the spread line is skipped entirely rather than shown half
                                // empty.
                                if (data.minCellVoltage != null && data.maxCellVoltage != null) {
                                    // The spread is taken from the raw values before any scaling,
                                    // and the bounds are divided by 1000 to show three decimals.
                                    // For example, min 3950 and max 3980 give a spread of 30 and
                                    // bounds of 3.95 and 3.98 before formatting.
                                    String spread = FormatUtils.roundToString(data.maxCellVoltage - data.minCellVoltage);
                                    String low = FormatUtils.formatDecimal(data.minCellVoltage / 1000.0, 3);
                                    String high = FormatUtils.formatDecimal(data.maxCellVoltage / 1000.0, 3);
                                    builder.append(StringConcat.builderOf("\nРазброс ячеек: ", spread, " мВ (", low, "…")
                                            .append(high).append(" В)").toString());
                                }
                                line = builder.toString();
                                reply = new AppEntry("Состояние батареи", line);
                                break;
                            }
                            case "soc": {
                                builder = new StringBuilder();
                                // describeChargeLevel takes the whole data object, not just soc,
                                // and a null result becomes the "no data" text so the first line
                                // is never empty.
                                line = FormatUtils.describeChargeLevel(data);
                                if (line == null) {
                                    line = "нет данных";
                                }
                                builder.append(line);
                                if (data.remainingEnergy != null) {
                                    builder.append("\nОстаток энергии: " + FormatUtils.formatDecimal(data.remainingEnergy.doubleValue(), 1) + " кВт·ч");
                                }
                                if (data.electricRange != null) {
                                    builder.append("\nЗапас хода: " + FormatUtils.roundToString(data.electricRange.doubleValue()) + " км");
                                }
                                line = builder.toString();
                                reply = new AppEntry("Заряд батареи", line);
                                break;
                            }
                            case "temp": {
                                builder = new StringBuilder();
                                // A temperature range is shown only when both ends are known; one
                                // missing end yields "no data".
                                if (data.minTemperature != null && data.maxTemperature != null) {
                                    line = FormatUtils.formatRange(data.minTemperature.doubleValue(), data.maxTemperature.doubleValue()) + " °C";
                                    builder.append(line);
                                } else {
                                    builder.append("нет данных");
                                }
                                line = builder.toString();
                                reply = new AppEntry("Температура батареи", line);
                                break;
                            }
                            case "range": {
                                builder = new StringBuilder();
                                // The electric range line always comes first, with either a value
                                // or "no data", so later lines can start with a newline without
                                // checking.
                                builder.append(data.electricRange != null ? "На электричестве: " + FormatUtils.roundToString(data.electricRange.doubleValue()) + " км" : "На электричестве: нет данных");
                                if (data.fuelRange != null) {
                                    double fuelRange = data.fuelRange.doubleValue();
                                    // Only a positive fuel range is shown; a range of 0 is treated
                                    // like a missing value and adds no line.
                                    if (fuelRange > 0.0) {
                                        builder.append("\nНа топливе: " + FormatUtils.roundToString(fuelRange) + " км");
                                    }
                                }
                                if (soc != null) {
                                    builder.append("\nЗаряд: " + FormatUtils.roundToString(soc.doubleValue()) + " %");
                                }
                                line = builder.toString();
                                reply = new AppEntry("Запас хода", line);
                                break;
                            }
                            case "fuel": {
                                builder = new StringBuilder();
                                if (data.fuelLevel != null) {
                                    line = FormatUtils.roundToString(data.fuelLevel.doubleValue());
                                    builder.append("Уровень: " + line + " %");
                                }
                                if (data.fuelRange != null) {
                                    double fuelRange = data.fuelRange.doubleValue();
                                    if (fuelRange > 0.0) {
                                        // The newline is added only if the level line was written,
                                        // so the text never starts with a blank line.
                                        if (builder.length() <= 0) {
                                            line = "";
                                        } else {
                                            line = "\n";
                                        }
                                        builder.append(line + "Запас хода на топливе: " + FormatUtils.roundToString(fuelRange) + " км");
                                    }
                                }
                                // The builder is still empty only when there was no fuel level and
                                // no positive fuel range.
                                if (builder.length() == 0) {
                                    builder.append("нет данных (на этой машине нет двигателя или он не отдаёт значение)");
                                }
                                line = builder.toString();
                                reply = new AppEntry("Топливо", line);
                                break;
                            }
                            case "save": {
                                builder = new StringBuilder();
                                String describe2 = FormatUtils.describeSwitchState(data);
                                // A null switch description means the car has no save mode, so the
                                // charge and fuel lines are skipped as well.
                                if (describe2 == null) {
                                    builder.append("На этой машине нет режима сохранения заряда (он есть только у гибридов).");
                                } else {
                                    builder.append("SAVE: ".concat(describe2));
                                    if (soc != null) {
                                        line = FormatUtils.roundToString(soc.doubleValue());
                                        builder.append("\nЗаряд сейчас: " + line + " %");
                                    }
                                    if (data.fuelLevel != null) {
                                        line = FormatUtils.roundToString(data.fuelLevel.doubleValue());
                                        builder.append("\nТопливо: " + line + " %");
                                    }
                                }
                                line = builder.toString();
                                reply = new AppEntry("Режим сохранения заряда", line);
                                break;
                            }
                            default: {
                                // This is a second charge reading. It is shown only when it adds
                                // information beyond the main soc.
                                Double soc2 = data.bmsSoc;
                                StringBuilder builder2 = new StringBuilder();
                                if (soc != null) {
                                    String level = FormatUtils.describeChargeLevel(data);
                                    if (level != null) {
                                        FormatUtils.appendLine(builder2, "Заряд: ".concat(level));
                                    }
                                }
                                // The second reading is shown when the main soc is missing or
                                // differs by at least one point. With soc 80, a reading of 80.6 is
                                // hidden and 78.9 is shown, a difference of 1.1.
                                if (soc2 != null && (soc == null || Math.abs(soc2.doubleValue() - soc.doubleValue()) >= 1.0)) {
                                    FormatUtils.appendLine(builder2, "Заряд по данным батареи: " + FormatUtils.roundToString(soc2) + " %");
                                }
                                if (data.remainingEnergy != null) {
                                    FormatUtils.appendLine(builder2, "Остаток энергии: " + FormatUtils.formatDecimal(data.remainingEnergy.doubleValue(), 1) + " кВт·ч");
                                }
                                if (data.electricRange != null) {
                                    FormatUtils.appendLine(builder2, "Запас хода на электричестве: " + FormatUtils.roundToString(data.electricRange.doubleValue()) + " км");
                                }
                                if (data.fuelLevel != null) {
                                    FormatUtils.appendLine(builder2, "Топливо: " + FormatUtils.roundToString(data.fuelLevel.doubleValue()) + " %");
                                }
                                if (data.fuelRange != null) {
                                    double fuelRange = data.fuelRange.doubleValue();
                                    if (fuelRange > 0.0) {
                                        FormatUtils.appendLine(builder2, "Запас хода на топливе: " + FormatUtils.roundToString(fuelRange) + " км");
                                    }
                                }
                                String describe3 = FormatUtils.describeSwitchState(data);
                                if (describe3 != null) {
                                    FormatUtils.appendLine(builder2, "Режим сохранения заряда (SAVE): ".concat(describe3));
                                }
                                if (data.stateOfHealth != null) {
                                    FormatUtils.appendLine(builder2, "Здоровье батареи (SoH): " + FormatUtils.roundToString(data.stateOfHealth.doubleValue()) + " %");
                                }
                                // The summary orders the cell line as low…high volts, then the
                                // spread, which is the reverse of the health report; the numbers
                                // are the same.
                                if (data.minCellVoltage != null && data.maxCellVoltage != null) {
                                    String low = FormatUtils.formatDecimal(data.minCellVoltage / 1000.0, 3);
                                    String high = FormatUtils.formatDecimal(data.maxCellVoltage / 1000.0, 3);
                                    String spread = FormatUtils.roundToString(data.maxCellVoltage - data.minCellVoltage);
                                    FormatUtils.appendLine(builder2, StringConcat.builderOf("Ячейки: ", low, "…", high, " В (разброс ")
                                            .append(spread).append(" мВ)").toString());
                                }
                                if (data.minTemperature != null && data.maxTemperature != null) {
                                    FormatUtils.appendLine(builder2, "Температура батареи: " + FormatUtils.formatRange(data.minTemperature.doubleValue(), data.maxTemperature.doubleValue()) + " °C");
                                }
                                if (data.highVoltage != null) {
                                    String hv = FormatUtils.roundToString(data.highVoltage.doubleValue());
                                    Number highVoltageCurrent = data.highVoltageCurrent;
                                    // The current is appended only as a suffix of the voltage
                                    // line; with no current the suffix is empty, and with no
                                    // voltage neither value appears.
                                    String current = highVoltageCurrent != null ? StringConcat.concatTriple(", ток ", FormatUtils.formatDecimal(highVoltageCurrent.doubleValue(), 1), " А") : "";
                                    FormatUtils.appendLine(builder2, "Высокое напряжение: " + hv + " В" + current);
                                }
                                String basis = FormatUtils.describeChargeState(data.chargeGunState);
                                if (basis != null) {
                                    FormatUtils.appendLine(builder2, "Зарядный пистолет: ".concat(basis));
                                }
                                if (data.timeToFull != null) {
                                    FormatUtils.appendLine(builder2, "До полной зарядки: ".concat(FormatUtils.formatMinutes(data.timeToFull.doubleValue())));
                                }
                                if (data.chargeLimit != null) {
                                    FormatUtils.appendLine(builder2, "Лимит зарядки: " + FormatUtils.roundToString(data.chargeLimit.doubleValue()) + " %");
                                }
                                Number totalEnergyUsed = data.totalEnergyUsed;
                                if (totalEnergyUsed != null) {
                                    FormatUtils.appendLine(builder2, "Всего израсходовано: " + FormatUtils.roundToString(totalEnergyUsed.doubleValue()) + " кВт·ч");
                                }
                                // This is the fallback when every field was null or filtered out,
                                // so the overlay never shows an empty body.
                                if (builder2.length() == 0) {
                                    builder2.append("Нет данных");
                                }
                                String s = builder2.toString();
                                reply = new AppEntry("Батарея", s);
                                break;
                            }
                        }
                    }
                }
                String s = (String) reply.title;
                String s2 = (String) reply.body;
                Handler handler = OverlayToast.mainHandler;
                // Whichever branch ran, the report's title and body are shown for 8000 ms over the
                // service.
                OverlayToast.show(service, s, s2, 8000L);
                return;
            }
            case 2: {
                // The vehicle connection is requested first. An unbound client is then replaced by
                // null, so the split-screen helpers get either a bound client or nothing.
                controller.connectVehicle();
                FloatingMicService service = controller.service;
                ShizukuVehicleClient client = controller.vehicleTester;
                if (!client.isBound()) {
                    client = null;
                }
                Object reply;
                try {
                    // Each hash test is paired with an equals check, so only exactly "off", "swap"
                    // and "current" take their special paths. Every other command goes to
                    // resolveChoices.
                    int hash = command.hashCode();
                    if (hash != 109935) {
                        if (hash == 3543443 && command.equals("swap")) {
                            reply = SplitScreenUtil.swapSplitApps(service, client);
                        } else if (hash == 1126940025 && command.equals("current")) {
                            reply = SplitScreenUtil.arrangeSplitScreen(service, client, null, null);
                        } else {
                            reply = resolveChoices(service, client, command);
                        }
                    } else if (command.equals("off")) {
                        reply = SplitScreenUtil.disableSplitScreen(client, service);
                    } else {
                        reply = resolveChoices(service, client, command);
                    }
                } catch (Throwable e) {
                    // Any Throwable is wrapped as a Failure result, so the same display code below
                    // handles both success and error.
                    reply = new Failure(e);
                }
                Throwable reply2 = Result.exceptionOrNull(reply);
                // An error is shown with a "didn't work" prefix and its message; a success result
                // is expected to be the message string itself.
                String s = (String) (reply2 != null
                        ? StringConcat.concatPair("Не получилось: ", reply2.getMessage()) : reply);
                Handler handler = OverlayToast.mainHandler;
                // Split-screen outcomes stay on screen for 6000 ms, shorter than the battery
                // reports.
                OverlayToast.show(service, "Разделение экрана", s, 6000L);
                return;
            }
            default:
                // The notification listener is ensured before the launch.
                controller.ensureNotificationListener();
                LicenseManager.launchMediaPlayer(controller.service, command);
                return;
        }
    }

    // Splits "app1+app2" into app keys and opens the chosen apps side by side,
    // or asks the user to pick an app for the first key without a choice.
    private static Object resolveChoices(FloatingMicService service, ShizukuVehicleClient client, String command) throws InterruptedException {
        Object reply;
        List parts = StringUtils.split(command, new char[]{'+'}, 6);
        List ids = new ArrayList(CollectionUtils2.sizeOrDefault(parts));
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            String game = (String) iterator.next();
            // A choice the user saved under "app_choice_" plus the key in "voice_prefs" wins over
            // the built-in package table. Either source may give null; for "maps+music" both keys
            // are looked up in order.
            String savedId = service.getSharedPreferences("voice_prefs", 0).getString("app_choice_".concat(game), null);
            ids.add(savedId == null ? (String) CommandDispatcher.APP_PACKAGES.get(game) : savedId);
        }
        Integer unknownIndex = null;
        // The range covers indices 0 to size−1, and the loop stops at the first key with no
        // package id, so the message names only that first missing app.
        Iterator iterator2 = new IntStepRange(0, parts.size() - 1, 1).iterator();
        while (true) {
            IntStepIterator rangeIterator = (IntStepIterator) iterator2;
            if (!rangeIterator.hasNext) break;
            Integer index = (Integer) rangeIterator.next();
            if (ids.get(index.intValue()) == null) {
                unknownIndex = index;
                break;
            }
        }

        if (unknownIndex != null) {
            // If the key has no display name in the table, the raw key text is shown instead.
            String name = (String) CommandDispatcher.APP_NAMES.get(parts.get(unknownIndex.intValue()));
            String displayName = name == null
                    ? (String) parts.get(unknownIndex.intValue())
                    : name;
            reply = "Сначала выберите приложение «" + displayName
                    + "» на странице «Приложения».";
        } else {
            String[] swapIds = SplitScreenUtil.SWAP_BUTTON_IDS;
            // Only indices 0 and 1 are passed on; any later keys are looked up and checked for a
            // missing id but are not opened.
            reply = SplitScreenUtil.arrangeSplitScreen(service, client,
                    (String) ListUtils.getOrNull(ids, 0),
                    (String) ListUtils.getOrNull(ids, 1));
        }
        return reply;
    }
}
