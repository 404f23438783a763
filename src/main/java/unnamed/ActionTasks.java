package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lane specs of the HUD demo routes.
 */
public final class ActionTasks {
    private ActionTasks() {
    }

    /**
     * Parses a lane spec such as "L,S*,S+R": lanes left to right, separated by commas; each lane
     * lists its directions joined by '+' (U u-turn, L left, l slight left, S straight, r slight
     * right, R right), and a trailing '*' marks a recommended lane. Blank lanes and unknown
     * letters are skipped, so "" gives no lanes.
     */
    public static ArrayList parseTurnGroups(String spec) {
        ArrayList lanes = new ArrayList();
        for (String part : spec.split(",")) {
            String lane = part.trim();
            if (lane.isEmpty()) {
                continue;
            }
            boolean recommended = lane.endsWith("*");
            if (recommended) {
                lane = lane.substring(0, lane.length() - 1);
            }
            Set dirs = new LinkedHashSet();
            for (String code : lane.split("\\+")) {
                TurnDirection direction = toDirection(code.trim());
                if (direction != null) {
                    dirs.add(direction);
                }
            }
            lanes.add(new LaneSelection(dirs, recommended));
        }
        return lanes;
    }

    private static TurnDirection toDirection(String code) {
        switch (code) {
            case "U":
                return TurnDirection.UTURN;
            case "L":
                return TurnDirection.LEFT;
            case "l":
                return TurnDirection.SLIGHT_LEFT;
            case "S":
                return TurnDirection.STRAIGHT;
            case "r":
                return TurnDirection.SLIGHT_RIGHT;
            case "R":
                return TurnDirection.RIGHT;
            default:
                return null;
        }
    }
}
