package unnamed;

/**
 * HudLayout ordinal to branch number for the lane rendering switch: BELOW is branch 1 (lanes
 * drawn wide and short), the others follow.
 */
public abstract class LayoutSwitchMap {
    public static final int[] $SwitchMap$unnamed$a00;

    static {
        int[] map = new int[HudLayout.values().length];
        map[HudLayout.BELOW.ordinal()] = 1;
        map[HudLayout.BESIDE.ordinal()] = 2;
        map[HudLayout.LANES_ONLY.ordinal()] = 3;
        $SwitchMap$unnamed$a00 = map;
    }
}
