package unnamed;

import java.util.Locale;

/**
 * Russian number formats of the consumption figures.
 */
public final class ConsumptionFormat {
    public static final Locale LOCALE = new Locale("ru");

    private ConsumptionFormat() {
    }

    /** value with the given number of decimals, decimal comma. */
    public static String formatDecimal(double value, int decimals) {
        return String.format(LOCALE, "%." + decimals + "f", value);
    }

    /** One decimal below 100 km, whole kilometres from there: "12,3 км", "240 км". */
    public static String formatDistance(double km) {
        return formatDecimal(km, km < 100.0d ? 1 : 0) + " км";
    }

    public static String formatKwh(double kwh) {
        return formatDecimal(kwh, kwh < 10.0d ? 2 : 1) + " кВт·ч";
    }

    public static String formatLiters(double liters) {
        return formatDecimal(liters, liters < 10.0d ? 2 : 1) + " л";
    }

    public static String formatKwhPer100(double kwhPer100) {
        return formatDecimal(kwhPer100, 1) + " кВт·ч/100 км";
    }
}
