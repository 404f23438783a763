package unnamed;

/**
 * Battery texts of the widget, the same ones the battery screen shows (FormatUtils).
 */
public final class BatteryFormat {
    private BatteryFormat() {
    }

    /** The charge level, e.g. "80,5 %", or null when the car reported none. */
    public static String headline(BatteryData battery) {
        return FormatUtils.describeChargeLevel(battery);
    }

    /** State of the charge-save mode ("выключен", "включён, цель 70 %"), or null when unknown. */
    public static String saveModeText(BatteryData battery) {
        return FormatUtils.describeSwitchState(battery);
    }

    /** What the charging plug is doing, or null for no state. */
    public static String chargeStateText(Integer gunState) {
        return FormatUtils.describeChargeState(gunState);
    }
}
