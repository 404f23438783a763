/*
 * Lists the four selectable output formats for lane guidance and maps a lane's set of turn
 * directions to a single numeric code.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public abstract class RouteVariants {
    /**
     * Each entry pairs a display label with an EntryFormatter of a different kind, 23 to 26.
     */
    public static final List VARIANTS = ArrayUtils.listOf(new LabeledAction[]{
            new LabeledAction("Вариант 1: картинка полос + коды, как у заводской навигации",
                    new EntryFormatter(23)),
            new LabeledAction("Вариант 2: только картинка полос",
                    new EntryFormatter(24)),
            new LabeledAction("Вариант 3: маска направлений, рекомендованная +128",
                    new EntryFormatter(25)),
            new LabeledAction("Вариант 4: строка кодов через запятую",
                    new EntryFormatter(26))
    });

    /**
     * Код полосы: 1 — лево, 2 — прямо и лево, 3 — право, 4 — прямо и право,
     * 5 — разворот, 6 — лево и право, 7 — прямо, лево и право, 0 — иначе.
     */
    public static int turnCode(LaneSelection laneSelection) {
        // getClass() throws NullPointerException when the selection is null.
        laneSelection.getClass();
        Set set = laneSelection.dirs;
        boolean contains = set.contains(TurnDirection.STRAIGHT);
        boolean hasLeft = set.contains(TurnDirection.LEFT) || set.contains(TurnDirection.SLIGHT_LEFT);
        boolean hasRight = set.contains(TurnDirection.RIGHT) || set.contains(TurnDirection.SLIGHT_RIGHT);
        // Checks run in order, so a U-turn wins over everything and combinations win over single
        // turns, while slight turns count as turns. For example, {STRAIGHT, SLIGHT_LEFT} gives 2,
        // {UTURN, LEFT} gives 5, and an empty set gives 0.
        return set.contains(TurnDirection.UTURN) ? 5 : (contains && hasLeft && hasRight) ? 7 : (hasLeft && hasRight) ? 6 : (contains && hasLeft) ? 2 : (contains && hasRight) ? 4 : hasLeft ? 1 : hasRight ? 3 : 0;
    }
}
