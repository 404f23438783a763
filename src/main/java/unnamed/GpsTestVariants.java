/*
 * Fixed list of four labelled GPS test cases, each pairing a Russian description with a TripStats
 * built from an int.
 */
package unnamed;

import java.util.List;

public abstract class GpsTestVariants {
    public static final List variants = ArrayUtils.listOf(new GpsTestVariant[]{new GpsTestVariant("Вариант 1: остаток пути 12,3 км и 15 минут (числа)", new TripStats(124)), new GpsTestVariant("Вариант 2: прибытие «21:56» и «15 мин» (строки)", new TripStats(115)), new GpsTestVariant("Вариант 3: камера впереди через 350 м", new TripStats(79)), new GpsTestVariant("Вариант 4: «вы прибыли»", new TripStats(63))});
}
