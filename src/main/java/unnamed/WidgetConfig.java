/*
 * A value class for widget settings: ordered blocks, a set of metrics, three display flags and a
 * consumption period in kilometres. equals, hashCode and toString all cover the same six fields,
 * so equal configs hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class WidgetConfig {
    /**
     * The constructor stores the list and set as passed, so later changes to them change equality
     * and hashing.
     */
    public final ArrayList blocks;
    public final Set metrics;
    public final boolean engineOnlyWhenRunning;
    public final boolean chargeOnlyWhenCharging;
    public final boolean compact;
    public final int consumptionPeriodKm;

    public WidgetConfig(
            ArrayList blocks,
            Set metrics,
            boolean engineOnlyWhenRunning,
            boolean chargeOnlyWhenCharging,
            boolean compact,
            int consumptionPeriodKm
    ) {
        this.blocks = blocks;
        this.metrics = metrics;
        this.engineOnlyWhenRunning = engineOnlyWhenRunning;
        this.chargeOnlyWhenCharging = chargeOnlyWhenCharging;
        this.compact = compact;
        this.consumptionPeriodKm = consumptionPeriodKm;
    }

    /**
     * Blocks compare element by element in order, and metrics compare by set contents. Then the
     * three flags and the period must match exactly.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof WidgetConfig)) {
            return false;
        } else {
            WidgetConfig item = (WidgetConfig) obj;
            if (!blocks.equals(item.blocks)) return false;
            if (!metrics.equals(item.metrics)) return false;
            if (engineOnlyWhenRunning != item.engineOnlyWhenRunning) return false;
            if (chargeOnlyWhenCharging != item.chargeOnlyWhenCharging) return false;
            if (compact != item.compact) return false;
            return consumptionPeriodKm == item.consumptionPeriodKm;
        }
    }

    /**
     * Folds blocks and metrics with a factor of 31, mixes in each flag in turn through
     * HashMixer.mix, and adds the period last. It uses the same fields as equals, so equal configs
     * give equal hashes.
     */
    public int hashCode() {
        return Integer.hashCode(consumptionPeriodKm)
                + HashMixer.mix(
                HashMixer.mix(
                HashMixer.mix(
                (metrics.hashCode() + blocks.hashCode() * 31) * 31,
                31, engineOnlyWhenRunning),
                31, chargeOnlyWhenCharging), 31, compact);
    }

    /**
     * Example output: WidgetConfig(blocks=[…], metrics=[…], engineOnlyWhenRunning=true,
     * chargeOnlyWhenCharging=false, compact=false, consumptionPeriodKm=100).
     */
    public String toString() {
        return new StringBuilder("WidgetConfig(blocks=")
                .append(blocks)
                .append(", metrics=")
                .append(metrics)
                .append(", engineOnlyWhenRunning=")
                .append(engineOnlyWhenRunning)
                .append(", chargeOnlyWhenCharging=")
                .append(chargeOnlyWhenCharging)
                .append(", compact=")
                .append(compact)
                .append(", consumptionPeriodKm=")
                .append(consumptionPeriodKm)
                .append(")")
                .toString();
    }
}
