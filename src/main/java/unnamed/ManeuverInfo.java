package unnamed;

/**
 * One maneuver read from the navigator's screen. type is the maneuver code (0 when none was
 * recognised); distances are in metres, remainTime in seconds, and any of them may be null when
 * the screen did not show it. icon is the maneuver's text as read from the screen, which also
 * names its captured icon.
 */
public final class ManeuverInfo {
    public final int type;
    public final Integer distance;
    public final String street;
    public final Integer speedLimit;
    public final Integer remainDistance;
    public final Integer remainTime;
    public final String icon;

    public ManeuverInfo(int type, Integer distance, String street, Integer speedLimit, Integer remainDistance,
            Integer remainTime, String icon) {
        this.type = type;
        this.distance = distance;
        this.street = street;
        this.speedLimit = speedLimit;
        this.remainDistance = remainDistance;
        this.remainTime = remainTime;
        this.icon = icon;
    }
}
