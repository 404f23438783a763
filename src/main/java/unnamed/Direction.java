package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What an automation rule watches. The first four are events (the car switched on after at least
 * ten minutes without data, the charger plugged in or out, a time of day); the others compare a
 * value with the rule's threshold and can also serve as the rule's extra condition. The order is
 * relied on by the rule evaluation (CompatUtils.evaluateAlerts) and must not change; rules are
 * stored by name.
 */
public enum Direction {
    CAR_ON("При включении машины", null, false),
    PLUGGED("Зарядка подключена", null, false),
    UNPLUGGED("Зарядка отключена", null, false),
    TIME("Каждый день в", null, false),
    SPEED_ABOVE("Скорость выше", "км/ч", true),
    SOC_BELOW("Заряд ниже", "%", true),
    SOC_ABOVE("Заряд выше", "%", true),
    OUT_BELOW("На улице ниже", "°C", true),
    OUT_ABOVE("На улице выше", "°C", true);

    /** All constants, in declaration order. */
    public static final List entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final String label;
    /** Unit of the threshold, or null for the events. */
    public final String unit;
    /** Whether a rule may use this as its extra condition. */
    public final boolean usableAsCondition;
    public final boolean allowsCondition;

    Direction(String label, String unit, boolean usableAsCondition) {
        this.label = label;
        this.unit = unit;
        this.usableAsCondition = usableAsCondition;
        this.allowsCondition = usableAsCondition;
    }
}
