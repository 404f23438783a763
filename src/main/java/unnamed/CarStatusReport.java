/*
 * Turns one DriveSnapshot into an ordered list of titled report sections with Russian labels,
 * ready for display. buildSections walks the snapshot group by group (engine, engine hours, fuel,
 * electric motors, high-voltage, 12 V, climate, drivetrain and brakes, motion). Each group becomes
 * a list of label/value AppEntry rows, and addSection drops groups that end up empty. The small
 * format helpers turn numbers into display strings with units. oilEntryCaption reduces the oil
 * flags and level code to one caption for the engine section.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class CarStatusReport {
    /**
     * Formatting with this locale makes decimals use a comma, so formatOneDecimal(12.34) gives
     * "12,3".
     */
    public static final Locale RU_LOCALE = new Locale("ru", "RU");

    /**
     * Holds exactly the row titles buildSections gives to the engine and motor rpm rows, so those
     * rows can be recognised by title.
     */
    public static final Set<String> rotationLabels = SetOperations.setOf(new String[]{
            "Обороты",
            "Передний, обороты",
            "Задний, обороты"
    });

    /**
     * Rounds to one decimal place in the Russian locale; for example, 14.06 gives "14,1".
     */
    public static String formatOneDecimal(double v) {
        return String.format(RU_LOCALE, "%.1f", v);
    }

    /**
     * Math.round rounds half up towards positive infinity and yields a long, so 2.5 gives "3",
     * -2.5 gives "-2", and no decimal part is ever printed.
     */
    public static String roundToString(double v) {
        return String.valueOf(Math.round(v));
    }

    /**
     * A missing value shows as a dash instead of a number, and 800 shows as "800 об/мин".
     */
    public static String formatRpm(Integer rpm) {
        return rpm != null ? rpm + " об/мин" : "—";
    }

    /**
     * Adds the section to the list only if it has entries.
     */
    public static void addSection(ArrayList<ReportSection> sections, String title, AbstractList<AppEntry> entries) {
        // Sections keep the order in which they are added, so the report order is the order of the
        // calls in buildSections.
        if (!entries.isEmpty()) sections.add(new ReportSection(title, entries));
    }

    /**
     * A null field in the snapshot produces no row at all rather than a placeholder, so a section
     * shows only values the snapshot actually has. The section order here is fixed. The only part
     * that can vary in length is the per-corner motor temperatures.
     */
    public static ArrayList<ReportSection> buildSections(DriveSnapshot s) {
        final OilState oil = s.oil;
        ArrayList<ReportSection> sections = new ArrayList<>();
        String caption;
        // === ДВИГАТЕЛЬ ===
        final String working = "работает", off = "заглушен";
        // The variable t is reassigned inside each conditional. Array elements are evaluated left
        // to right, so each row reads the field assigned just before it.
        Number t;
        Number rpm = s.engineRpm;
        // The running or stopped suffix is added only when rpm is known, so engineRunning is never
        // shown on its own.
        addSection(sections, "Двигатель" + (rpm != null ? " · " + (s.engineRunning ? working : off) : ""),
            ListUtil.filterNotNull(new AppEntry[]{
                rpm != null ? new AppEntry("Обороты", formatRpm(rpm.intValue())) : null,
                (t = s.coolantTempC) != null ? new AppEntry("Температура ОЖ", roundToString(t.doubleValue()) + " °C") : null,
                (t = s.intakeTempC) != null ? new AppEntry("Температура впуска", roundToString(t.doubleValue()) + " °C") : null,
                (caption = oilEntryCaption(oil)) != null ? new AppEntry("Масло", caption) : null,
                oil.levelSensorRaw == null ? null : new AppEntry("Датчик масла (сырое значение, не %)", String.valueOf(oil.levelSensorRaw.intValue())),
                s.coolantLevelLow == null ? null : new AppEntry("Уровень ОЖ", s.coolantLevelLow ? "низкий" : "в норме"),
                s.catalystHeating == null ? null : new AppEntry("Прогрев катализатора", s.catalystHeating ? "идёт" : "нет")
        }));
        // === НАРАБОТКА МОТОРА ===
        EngineHours eh = s.engineHours;
        if (eh != null) {
            // The current time is read once, so the last-run text is measured against a single
            // "now".
            final long curTs = System.currentTimeMillis();
            Long sinceOil = eh.sinceOilChange;
            ArrayListBuilder<AppEntry> res = SharedHelpers.newRingBuffer();
            long total = eh.totalMillis;
            res.add(new AppEntry("Всего (считаем с " + SharedHelpers.formatDate(eh.startedAt) + ")", SharedHelpers.formatDuration(total)));
            int startCount = eh.startCount;
            res.add(new AppEntry("Запусков ДВС", String.valueOf(startCount)));
            // This guard avoids division by zero. The long division truncates, so 36,000,000 ms
            // over 3 starts gives 12,000,000 ms per start.
            if (startCount > 0)
                res.add(new AppEntry("В среднем за запуск", SharedHelpers.formatDuration(total / startCount)));
            res.add(new AppEntry("Последний раз работал", SharedHelpers.describeLastSeen(eh.lastRunMillis, curTs, eh.running)));
            if (sinceOil != null) {
                Long oilChangeAt = eh.oilChangeAt;
                Number oilChangeKm = eh.oilChangeKm;
                // When oilChangeAt is null, 0L is passed to formatDate. The kilometre part is
                // appended only when oilChangeKm is known.
                res.add(new AppEntry("После замены масла (" + SharedHelpers.formatDate(oilChangeAt != null ? oilChangeAt.longValue() : 0L) + ")",
                        SharedHelpers.formatDuration(sinceOil) + (oilChangeKm == null ? "" :
                                "  ·  " + SharedHelpers.formatKilometers(oilChangeKm.doubleValue()))));
            }
            addSection(sections, "Моточасы ДВС", SharedHelpers.build(res));
        }
        Number fr;
        // fr holds the fuel percent first and the range second, and each is read right after it is
        // assigned.
        addSection(sections, "Топливо", ListUtil.filterNotNull(new AppEntry[]{
            (fr = s.fuelPercent) == null ? null : new AppEntry("Уровень", roundToString(fr.doubleValue()) + " %"),
            (fr = s.fuelRangeKm) == null || !(fr.doubleValue() > 0.0) ? null : new AppEntry("Запас хода на топливе", roundToString(fr.doubleValue()) + " км")
        }));
        // === ЭЛЕКТРОДВИГАТЕЛИ ===
        Number temp;
        // This section is built step by step because the list of corner temperatures varies in
        // length.
        ArrayListBuilder<AppEntry> entries = SharedHelpers.newRingBuffer();
        if ((rpm = s.frontMotorRpm) != null) entries.add(new AppEntry("Передний, обороты", formatRpm(rpm.intValue())));
        if ((rpm = s.rearMotorRpm) != null) entries.add(new AppEntry("Задний, обороты", formatRpm(rpm.intValue())));
        if ((temp = s.frontMotorTempC) != null) entries.add(new AppEntry("Передний, температура", roundToString(temp.doubleValue()) + " °C"));
        if ((temp = s.rearMotorTempC) != null) entries.add(new AppEntry("Задний, температура", roundToString(temp.doubleValue()) + " °C"));
        if ((temp = s.frontInverterTempC) != null) entries.add(new AppEntry("Передний, инвертор", roundToString(temp.doubleValue()) + " °C"));
        // Each corner entry must have a String title and a Number value. For example, a title "X"
        // with value 41.6 becomes the row "X, температура" / "42 °C".
        for (AppEntry corner : (List<AppEntry>) s.cornerMotorTempC)
            entries.add(new AppEntry((String) corner.title + ", температура", roundToString(((Number) corner.value).doubleValue()) + " °C"));
        if ((temp = s.transOilTempC) != null) entries.add(new AppEntry("Температура масла КПП", roundToString(temp.doubleValue()) + " °C"));
        addSection(sections, "Электромоторы", SharedHelpers.build(entries));
        // === ВЫСОКОВОЛЬТНАЯ СИСТЕМА ===
        Number hvCurrentValue;
        addSection(sections, "Высоковольтная система", ListUtil.filterNotNull(new AppEntry[]{
            s.hvVolt == null ? null : new AppEntry("Напряжение батареи", roundToString(s.hvVolt.doubleValue()) + " В"),
            (hvCurrentValue = s.hvCurrentA) == null ? null : new AppEntry("Ток батареи", formatOneDecimal(hvCurrentValue.doubleValue()) + " А"),
            s.maxChargeCurrentAllowA == null ? null : new AppEntry("Макс. ток зарядки", roundToString(s.maxChargeCurrentAllowA.doubleValue()) + " А"),
            s.insulationKohm == null ? null : new AppEntry("Сопротивление изоляции", roundToString(s.insulationKohm.doubleValue()) + " кОм"),
            s.bmcInsulationKohm == null ? null : new AppEntry("Изоляция (BMC)", roundToString(s.bmcInsulationKohm.doubleValue()) + " кОм")
        }));
        // === НИЗКОВОЛЬТНАЯ СИСТЕМА (12 В) ===
        Number dcdcCurrentValue;
        // dcdcCurrentValue first holds the 12 V voltage and then the DC-DC current. Both values
        // are shown with one decimal place.
        addSection(sections, "Низковольтная система (12 В)", ListUtil.filterNotNull(new AppEntry[]{
            (dcdcCurrentValue = s.lowVoltV) == null ? null : new AppEntry("Напряжение 12 В", formatOneDecimal(dcdcCurrentValue.doubleValue()) + " В"),
            (dcdcCurrentValue = s.dcdcCurrentA) == null ? null : new AppEntry("Ток DC-DC", formatOneDecimal(dcdcCurrentValue.doubleValue()) + " А")
        }));
        // === КЛИМАТ ===
        addSection(sections, "Климат", ListUtil.filterNotNull(new AppEntry[]{
            s.compressorPowerKw == null ? null : new AppEntry("Мощность компрессора", formatOneDecimal(s.compressorPowerKw.doubleValue()) + " кВт"),
            s.acWorking == null ? null : new AppEntry("Кондиционер", s.acWorking ? working : "выключен")
        }));
        // === ТРАНСМИССИЯ И ТОРМОЗА ===
        addSection(sections, "Трансмиссия и тормоза", ListUtil.filterNotNull(new AppEntry[]{
            s.epbOn == null ? null : new AppEntry("Стояночный тормоз (EPB)", s.epbOn ? "включён" : "отпущен"),
            s.brakeFluidLow == null ? null : new AppEntry("Уровень тормозной жидкости", s.brakeFluidLow ? "низкий" : "в норме"),
            s.vacuumPumpFault == null ? null : new AppEntry("Вакуумный насос", s.vacuumPumpFault ? "неисправность" : "в норме")
        }));
        // === ДВИЖЕНИЕ ===
        Number speed;
        addSection(sections, "Движение", ListUtil.filterNotNull(new AppEntry[]{
            (speed = s.speedKmh) == null ? null : new AppEntry("Скорость", roundToString(speed.doubleValue()) + " км/ч"),
            (speed = s.accelPedalPercent) == null ? null : new AppEntry("Педаль газа", roundToString(speed.doubleValue()) + " %"),
            s.brakePressed == null ? null : new AppEntry("Педаль тормоза", s.brakePressed ? "нажата" : "отпущена")
        }));
        // The result can be empty when every field is null and engineHours is absent.
        return sections;
    }

    /**
     * Builds a single oil caption, or returns null so the engine section leaves out the oil row.
     * Raised warning flags come first, then the level code, and last a "no warnings" fallback.
     */
    private static String oilEntryCaption(OilState oil) {
        String oilStatus;
        // A flag counts only when it is Boolean.TRUE. The checks run in a fixed priority, so low
        // pressure hides every other condition.
        if (Checks.areEqual(oil.lowPressure, Boolean.TRUE)) oilStatus = "низкое давление масла!";
        else if (Checks.areEqual(oil.lowLevel, Boolean.TRUE)) oilStatus = "низкий уровень масла!";
        else if (Checks.areEqual(oil.highLevel, Boolean.TRUE)) oilStatus = "уровень масла выше нормы";
        else if (Checks.areEqual(oil.buttonFault, Boolean.TRUE)) oilStatus = "проверьте систему контроля масла";
        else oilStatus = null;
        if (oilStatus == null && oil.level != null) {
            final int oilLevel = oil.level.intValue();
            // The numeric level code is read only when no warning flag was raised.
            oilStatus = switch (oilLevel) {
                case 0 -> "уровень ниже минимума!";
                case 1 -> "уровень на минимуме";
                // levels 2..8 map to 1..8 eighths between min and max
                case 2, 3, 4, 5, 6, 7, 8 -> "уровень " + (oilLevel - 1) + "/8 между мин. и макс.";
                case 9 -> "уровень на максимуме";
                case 10 -> "уровень выше максимума (перелив)";
                case 11 -> "идёт замер уровня";
                case 12 -> "уровень в норме";
                case 13 -> "датчик уровня неисправен";
                // Codes outside 0..13 give null, so the fallback below can still apply.
                default -> null;
            };
        }
        // "No warnings" is shown only when at least one flag was explicitly FALSE. If all flags
        // are null and the level is unknown, the method returns null.
        if (oilStatus == null && ArrayUtil.asList(new Boolean[]{oil.lowPressure, oil.lowLevel, oil.highLevel, oil.buttonFault}).stream().anyMatch(v -> Checks.areEqual(v, Boolean.FALSE)))
            oilStatus = "предупреждений нет";
        return oilStatus;
    }
}
