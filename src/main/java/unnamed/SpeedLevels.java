package unnamed;

import java.util.List;

public abstract class SpeedLevels {
    /**
     * Ascending steps from 40 to 120, each 20 apart.
     */
    public static final List SPEED_STEPS = ArrayUtils.asList(new Integer[]{40, 60, 80, 100, 120});
}
