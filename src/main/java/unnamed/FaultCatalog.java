/*
 * Builds two fixed lookup lists once, when the class is first initialised, and publishes them as
 * read-only static fields: a list of diagnostic entries and a list of category labels. Each entry
 * pairs a dotted signal key such as "Gb.GB_MIL_LIGHT" with a category label, a Russian title and
 * explanation, a severity and trailing settings. Entries are built either directly with the
 * DiagEntry constructor or through CompatUtils.newLampItem. The two lists are linked only by the
 * category strings, which must match exactly. Callers only read the fields, so there is no call
 * order to keep beyond first touching the class, which runs the static block.
 */
package unnamed;

import java.util.List;

/**
 * Declared abstract and has no instance members, so it is never instantiated with new. It only
 * holds the two static lists below, and code reaches them as FaultCatalog.faults and
 * FaultCatalog.categories.
 */
public abstract class FaultCatalog {
    /**
     * Declared as a raw List. Its elements are the DiagEntry values from the array built in the
     * static block, whether made directly or returned by CompatUtils.newLampItem. Being static
     * final, it is assigned exactly once, in the static initializer, and the reference cannot be
     * replaced afterwards. The Java language does not stop the list's own contents from being
     * changed, though. Every signal key in the array is a distinct string, so no key appears
     * twice.
     */
    public static final List faults;
    /**
     * Holds eleven category labels as plain strings. Each category label used by an entry in
     * faults appears here exactly once, written the same way character for character. Its order is
     * its own and does not follow the order of the entries. For example, "Двигатель" comes first
     * here, while the first entry in faults belongs to "Выхлоп и сажевый фильтр".
     */
    public static final List categories;

    static {
        faults = ArrayUtils.toList(new DiagEntry[] {
                new DiagEntry("Instrument.INSTRUMENT_2IN1_FAULT_GPF_INDICATOR", "Выхлоп и сажевый фильтр", "Индикатор сажевого фильтра (GPF)",
                        "Приборка получила запрос на лампу GPF. Это уведомление, а не обязательно сохранённая ошибка; " +
                                "смысл значения 1 на этой машине не сверен.",
                        Severity.WARNING, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_2IN1_FAULT_GPF_INDICATOR_COLOR", "Выхлоп и сажевый фильтр", "Цвет индикатора GPF",
                        "Код цвета лампы GPF (легенды нет). Сам по себе ошибкой не считается.",
                        Severity.INFO, OutputKind.AUX, 192),
                new DiagEntry("Instrument.INSTRUMENT_2IN1_FAULT_YUN_GPF", "Выхлоп и сажевый фильтр", "Флаг GPF для облака",
                        "Служебный флаг для облачной диагностики BYD. Сам по себе ошибкой не считается.",
                        Severity.INFO, OutputKind.AUX, 192),
                new DiagEntry("Gb.GB_MIL_LIGHT", "Двигатель", "Лампа неисправности двигателя (MIL)",
                        "Блок управления двигателем просит зажечь лампу «Проверьте двигатель». Нужна диагностика на сервисе.",
                        Severity.CRITICAL, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_2IN1_FAULT_ENGINE_FAILURE_WARN_LIGHT", "Двигатель", "Предупреждение «неисправность двигателя»",
                        "Приборка показывает предупреждение о неисправности двигателя.",
                        Severity.CRITICAL, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_CHECK_ENGINE_SYSTEM", "Двигатель", "Проверьте систему двигателя",
                        "Сообщение приборки: проверить систему двигателя.",
                        Severity.WARNING, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_ENGINE_START_FAILED", "Двигатель", "Двигатель не запустился",
                        "Сообщение приборки: запуск двигателя не удался.",
                        Severity.WARNING, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_ENGINE_ASSESSORY_FUNC_LIMITED", "Двигатель", "Ограничены функции двигателя",
                        "Часть функций двигателя ограничена блоком управления.",
                        Severity.WARNING, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_2IN1_FAULT_LOW_OIL_PRESSURE_WARN_LIGHT", "Масло и охлаждение", "Низкое давление масла",
                        "Лампа низкого давления масла. Остановитесь и заглушите двигатель, если она горит при работе.",
                        Severity.CRITICAL, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_INSUFFICIENT_OIL_PRESSURE", "Масло и охлаждение", "Недостаточное давление масла",
                        "Сообщение приборки: давление масла недостаточно.",
                        Severity.CRITICAL, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_LOW_OIL_LEVEL", "Масло и охлаждение", "Низкий уровень масла",
                        "Сообщение приборки: уровень масла низкий. Проверьте щупом и долейте.",
                        Severity.WARNING, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_HIGH_OIL_LEVEL", "Масло и охлаждение", "Высокий уровень масла",
                        "Сообщение приборки: уровень масла выше нормы.",
                        Severity.WARNING, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_CHECK_OIL_MONITORING_SYSTEM", "Масло и охлаждение", "Проверьте систему контроля масла",
                        "Сообщение приборки: неисправен контроль масла.",
                        Severity.WARNING, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_ENGINE_COOLANT_TEMP_HIGH", "Масло и охлаждение", "Перегрев охлаждающей жидкости",
                        "Температура охлаждающей жидкости выше нормы. Снизьте нагрузку и остановитесь.",
                        Severity.CRITICAL, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_ENGINE_COOLANT_TEMP_HIGH_SAFE_PARK", "Масло и охлаждение", "Перегрев: остановитесь",
                        "Сообщение приборки: перегрев, безопасно остановитесь и заглушите двигатель.",
                        Severity.CRITICAL, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_HIGH_TRANSMISSION_OIL_TEMPERATURE", "Трансмиссия", "Перегрев масла трансмиссии",
                        "Температура масла трансмиссии выше нормы. Снизьте нагрузку.",
                        Severity.CRITICAL, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_2IN1_FAULT_LOW_FUEL_WARN_LIGHT", "Топливо", "Низкий уровень топлива",
                        "Лампа низкого уровня топлива.",
                        Severity.INFO, null, 224),
                new DiagEntry("Instrument.INSTRUMENT_DD_FAULT_NEED_MAINTAIN", "Обслуживание", "Пора на техническое обслуживание",
                        "Сообщение приборки: подошёл срок ТО.",
                        Severity.INFO, null, 224),
                new DiagEntry("Ota.OTA_FAULT_CODE_VDS_DIAG", "Диагностика блоков (сырые значения)", "Код неисправности (диагностика обновления)",
                        "Сырое значение, смысл не сверен на машине.",
                        Severity.INFO, OutputKind.RAW, 192),
                new DiagEntry("Ota.OTA_LOCAL_DIAG_STATUS", "Диагностика блоков (сырые значения)", "Статус локальной диагностики (обновление)",
                        "Сырое значение, смысл не сверен на машине.",
                        Severity.INFO, OutputKind.RAW, 192),
                CompatUtils.newLampItem("Engine.ENGINE_SPEED_ERROR_SIGNAL", "Двигатель", "Ошибка сигнала оборотов двигателя", "Блок сообщает о недостоверном сигнале оборотов. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Gb.GB_BATTERY_HIGH_TEMP_ALARM", "Тяговая батарея и высокое напряжение", "Перегрев тяговой батареи", "Тревога по температуре высоковольтной батареи. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 0),
                CompatUtils.newLampItem("Gb.GB_HIGH_TEMP_ALARM", "Тяговая батарея и высокое напряжение", "Высокая температура (батарея/привод)", "Тревога по высокой температуре. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 0),
                CompatUtils.newLampItem("Gb.GB_TEMP_DIFF_ALARM", "Тяговая батарея и высокое напряжение", "Разница температур в батарее", "Тревога по разбросу температур ячеек. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_BATTERY_VOLTAGE_HIGH_ALARM", "Тяговая батарея и высокое напряжение", "Высокое напряжение батареи", "Тревога по напряжению батареи. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_BATTERY_VOLTATE_LOW_ALARM", "Тяговая батарея и высокое напряжение", "Низкое напряжение батареи", "Тревога по напряжению батареи. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_VOLTAGE_LOW_ALARM", "Тяговая батарея и высокое напряжение", "Низкое напряжение", "Тревога по низкому напряжению. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Gb.GB_SINGLE_VOLTAGE_HIGH_ALARM", "Тяговая батарея и высокое напряжение", "Высокое напряжение ячейки", "Тревога по напряжению одной из ячеек. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Gb.GB_BATTERY_POOR_CONSISTENCY_ALARM", "Тяговая батарея и высокое напряжение", "Разбаланс ячеек батареи", "Тревога по плохой согласованности ячеек. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_BATTERY_NOT_MATCH_ALARM", "Тяговая батарея и высокое напряжение", "Батарея не соответствует", "Тревога несоответствия батареи. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_SOC_HIGH_ALARM", "Тяговая батарея и высокое напряжение", "Слишком высокий заряд", "Тревога по уровню заряда. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.INFO, 1),
                CompatUtils.newLampItem("Gb.GB_SOC_LOW_ALARM", "Тяговая батарея и высокое напряжение", "Слишком низкий заряд", "Тревога по уровню заряда. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_SOC_TRIP_ALARM", "Тяговая батарея и высокое напряжение", "Скачок уровня заряда", "Тревога по резкому изменению заряда. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_BATTERY_LEVEL_ALARM", "Тяговая батарея и высокое напряжение", "Тревога батареи (общая)", "Общий уровень тревоги батареи. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Gb.GB_LEAKAGE_ALARM", "Тяговая батарея и высокое напряжение", "Утечка тока (изоляция)", "Тревога по сопротивлению изоляции высоковольтной системы. Не трогайте оранжевые провода, нужен сервис. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 0),
                CompatUtils.newLampItem("Gb.GB_VOLTAGE_LEAKAGE_ALARM", "Тяговая батарея и высокое напряжение", "Утечка высокого напряжения", "Тревога по изоляции высоковольтной системы. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 0),
                CompatUtils.newLampItem("Gb.GB_VOLTAGE_LEAKAGE_ALARM_THREE_LEVEL", "Тяговая батарея и высокое напряжение", "Утечка высокого напряжения (3-й уровень)", "Тревога по изоляции, высший уровень. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 0),
                CompatUtils.newLampItem("Gb.GB_VOLTAGE_HIGH_INTERLOCK_ALARM", "Тяговая батарея и высокое напряжение", "Разомкнута блокировка высокого напряжения", "Тревога контура блокировки высоковольтных разъёмов. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 0),
                CompatUtils.newLampItem("Gb.GB_DC_SYSTEM_FAILURE", "Тяговая батарея и высокое напряжение", "Неисправность преобразователя DC-DC", "Преобразователь высокого напряжения в 12 В сообщает о неисправности. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Gb.GB_WATE_TEMP_ALARM", "Тяговая батарея и высокое напряжение", "Температура охлаждения привода", "Тревога по температуре жидкости охлаждения электропривода. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Power.POWER_VOLTAGE_UNBALANCED_ALARM", "Тяговая батарея и высокое напряжение", "Разбаланс напряжения", "Тревога по разбалансу напряжения. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Gb.GB_CHARGING_SYSTEM_FAILURE_10", "Зарядка", "Неисправность системы зарядки", "Флаг неисправности зарядки. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Gb.GB_CHARGING_SYSTEM_FAILURE_20", "Зарядка", "Неисправность системы зарядки (2)", "Флаг неисправности зарядки. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Gb.GB_DC_CHARGING_FAULT", "Зарядка", "Неисправность быстрой зарядки (DC)", "Флаг неисправности зарядки постоянным током. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Charging.CHARGING_CHARGER_FAULT_STATE", "Зарядка", "Неисправность бортового зарядного устройства", "Состояние бортового зарядного устройства. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Charging.CHARGING_CHARGE_DISCHARGE_WARNING", "Зарядка", "Предупреждение зарядки/разрядки", "Предупреждение при зарядке или разрядке. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.INFO, 1),
                CompatUtils.newLampItem("Charging.CHARGING_ELECTRIC_FLAP_FAILURE_REASON", "Зарядка", "Неисправность лючка зарядки", "Код причины неисправности электрического лючка. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.INFO, 0),
                CompatUtils.newLampItem("Adas.ADAS_AEB_ERROR", "Системы помощи водителю", "Неисправность автоматического торможения (AEB)", "Флаг неисправности AEB. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Adas.ADAS_FCW_ERROR", "Системы помощи водителю", "Неисправность предупреждения о столкновении (FCW)", "Флаг неисправности FCW. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Adas.ADAS_FCW_BRAK_ERROR", "Системы помощи водителю", "Неисправность торможения FCW", "Флаг неисправности FCW (торможение). Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Adas.ADAS_LKS_FAULT", "Системы помощи водителю", "Неисправность удержания в полосе (LKS)", "Флаг неисправности LKS. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Adas.ADAS_LDW_FAULT", "Системы помощи водителю", "Неисправность предупреждения о выезде из полосы (LDW)", "Флаг неисправности LDW. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Adas.ADAS_ANTIMOTION_FUNCTION_FAILURE_STATUS", "Системы помощи водителю", "Неисправность функции удержания на месте", "Флаг неисправности функции против самопроизвольного движения. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Adas.ADAS_EBD_FAILURE", "Тормоза, шины, датчики", "Неисправность распределения тормозных сил (EBD)", "Флаг неисправности EBD. Тормоза работают, но без распределения усилий - нужен сервис. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 0),
                CompatUtils.newLampItem("Gb.GB_VACUUM_PUMP_SYSTEM_FAILURE", "Тормоза, шины, датчики", "Неисправность вакуумного насоса тормозов", "Флаг системы вакуумного насоса усилителя тормозов. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.CRITICAL, 3),
                CompatUtils.newLampItem("Sensor.SENSOR_WHEEL_SPEED_SENSOR_FAULT_PROMPT_FLAG", "Тормоза, шины, датчики", "Неисправность датчика скорости колеса", "Подсказка о неисправности датчика скорости колеса (ABS). Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 1),
                CompatUtils.newLampItem("Tyre.TYRE_SIGNAL_LF_PRESSURE_WARNING_STATUS", "Тормоза, шины, датчики", "Давление: левое переднее колесо", "Предупреждение по давлению в шине. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Tyre.TYRE_SIGNAL_RF_PRESSURE_WARNING_STATUS", "Тормоза, шины, датчики", "Давление: правое переднее колесо", "Предупреждение по давлению в шине. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Tyre.TYRE_SIGNAL_LR_PRESSURE_WARNING_STATUS", "Тормоза, шины, датчики", "Давление: левое заднее колесо", "Предупреждение по давлению в шине. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Tyre.TYRE_SIGNAL_RR_PRESSURE_WARNING_STATUS", "Тормоза, шины, датчики", "Давление: правое заднее колесо", "Предупреждение по давлению в шине. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.WARNING, 0),
                CompatUtils.newLampItem("Sensor.SENSOR_SUNLIGHT_HARDWARE_FAILURE", "Тормоза, шины, датчики", "Неисправность датчика солнца", "Флаг неисправности датчика освещённости. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.INFO, 0),
                CompatUtils.newLampItem("Sensor.SENSOR_HUMIDITY_HARDWARE_FAILURE", "Тормоза, шины, датчики", "Неисправность датчика влажности", "Флаг неисправности датчика влажности. Смысл значений не сверен на машине: показываем как «необычное значение».", Severity.INFO, 0),
        });
        // Built after faults in the same static block, but nothing here reads faults, so it does
        // not depend on the entries. When an entry uses a category label that is not in this list,
        // or a label here is renamed, the two lists no longer match. The label strings therefore
        // have to be changed in both places together. The last label, "Диагностика блоков (сырые
        // значения)", is the category of the two Ota entries built with OutputKind.RAW.
        categories = ArrayUtils.toList(new String[] {
                "Двигатель",
                "Тяговая батарея и высокое напряжение",
                "Тормоза, шины, датчики",
                "Зарядка",
                "Системы помощи водителю",
                "Выхлоп и сажевый фильтр",
                "Масло и охлаждение",
                "Трансмиссия",
                "Топливо",
                "Обслуживание",
                "Диагностика блоков (сырые значения)",
        });
    }
}
