package unnamed;

/**
 * One line the battery widget can show. block is the widget block it belongs to, title the switch
 * label in the widget settings, and key its "battery_widget" preference.
 */
public enum WidgetBoolSetting {
    BAT_KWH(DiagnosticBlock.BATTERY, "Остаток энергии, кВт·ч", "bat_kwh"),
    BAT_RANGE(DiagnosticBlock.BATTERY, "Запас хода", "bat_range"),
    BAT_CELLS(DiagnosticBlock.BATTERY, "Напряжение ячеек", "bat_cells"),
    BAT_TEMP(DiagnosticBlock.BATTERY, "Температура батареи", "bat_temp"),
    CLI_INSIDE(DiagnosticBlock.CLIMATE, "В салоне", "cli_inside"),
    CLI_OUTSIDE(DiagnosticBlock.CLIMATE, "На улице", "cli_outside"),
    ENG_RPM(DiagnosticBlock.ENGINE, "Обороты", "eng_rpm"),
    ENG_COOLANT(DiagnosticBlock.ENGINE, "Температура ОЖ", "eng_coolant"),
    ENG_INTAKE(DiagnosticBlock.ENGINE, "Температура на впуске", "eng_intake"),
    ENG_FUEL(DiagnosticBlock.ENGINE, "Топливо в баке", "eng_fuel"),
    ENG_HOURS(DiagnosticBlock.ENGINE, "Моточасы", "eng_hours"),
    MOT_RPM(DiagnosticBlock.MOTORS, "Обороты моторов", "mot_rpm"),
    MOT_TEMP(DiagnosticBlock.MOTORS, "Температура моторов", "mot_temp"),
    MOT_TRANS(DiagnosticBlock.MOTORS, "Масло КПП", "mot_trans"),
    CON_NOW(DiagnosticBlock.CONSUMPTION, "Мгновенный расход", "con_now"),
    CON_AVG(DiagnosticBlock.CONSUMPTION, "Средний расход", "con_avg"),
    CON_TRIP(DiagnosticBlock.CONSUMPTION, "Израсходовано за поездку", "con_trip"),
    CON_TRIP_INFO(DiagnosticBlock.CONSUMPTION, "Пробег и время поездки", "con_trip_info");

    public final DiagnosticBlock block;
    public final String title;
    public final String key;

    WidgetBoolSetting(DiagnosticBlock block, String title, String key) {
        this.block = block;
        this.title = title;
        this.key = key;
    }
}
