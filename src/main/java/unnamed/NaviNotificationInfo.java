package unnamed;

/**
 * A maneuver read from a navigator's notification: maneuver code (0 when none was recognised),
 * distance to it in metres (value), the next road (unit), the remaining route distance in metres
 * (secondaryValue) and time in seconds (tertiaryValue), and the icon source (text). Anything the
 * notification did not show is null.
 */
public final class NaviNotificationInfo {
    public final int maneuver;
    public final Integer value;
    public final String unit;
    public final Integer secondaryValue;
    public final Integer tertiaryValue;
    public final String text;

    public NaviNotificationInfo(int maneuver, Integer value, String unit, Integer secondaryValue, Integer tertiaryValue,
            String text) {
        this.maneuver = maneuver;
        this.value = value;
        this.unit = unit;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        this.text = text;
    }
}
