package unnamed;

/**
 * Icons captured from the navigator's screen: the current maneuver and the lane strip.
 */
public abstract class NavIcons {
    public static final IconCapture maneuverIcon = new IconCapture();
    public static final IconCapture laneIcon = new IconCapture();
}
