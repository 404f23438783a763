package unnamed;

import java.util.Locale;

/**
 * Formats of the consumption screen, with a decimal comma (see ConsumptionFormat).
 */
public abstract class UnitFormat {
    public static final Locale locale = ConsumptionFormat.LOCALE;

    public static String formatDecimal(double value, int decimals) {
        return ConsumptionFormat.formatDecimal(value, decimals);
    }

    public static String formatKm(double km) {
        return ConsumptionFormat.formatDistance(km);
    }

    /** Consumption per 100 km, or "—" when unknown. */
    public static String formatKwh(Double kwhPer100) {
        return kwhPer100 == null ? "—" : ConsumptionFormat.formatKwhPer100(kwhPer100);
    }

    /** An amount of energy. */
    public static String formatKwhValue(double kwh) {
        return ConsumptionFormat.formatKwh(kwh);
    }

    public static String formatLiters(double liters) {
        return ConsumptionFormat.formatLiters(liters);
    }
}
