/*
 * Formats doubles as text: signed whole degrees Celsius, a plain rounded integer, one decimal in
 * the ru-RU locale, or an em dash for null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public abstract class TemperatureFormat {

    public static final Locale LOCALE = new Locale("ru", "RU");

    public static String formatTemperature(double value) {
        // Math.round rounds halves up, so −0.4 and 0.4 both give 0 and the unsigned "0 °C", while
        // −2.5 gives −2.
        long rounded = Math.round(value);
        String prefix;
        long absValue;
        if(rounded > 0L) {
            absValue = rounded;
            prefix = "+";
        } else if(rounded < 0L) {
            absValue = -rounded;
            prefix = "\u2212"; // Unicode U+2212, not ASCII hyphen
        } else
            return "0 \u00b0C";
        return Format.join(absValue, prefix, " \u00b0C");
    }

    public static String roundToString(final double value) {
        return String.valueOf(Math.round(value));
    }

    /**
     * ru-RU uses a decimal comma, so 3.14 becomes "3,1".
     */
    public static String formatOneDecimal(double value) {
        Object[] args = Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1);
        String formatted = String.format(
                TemperatureFormat.LOCALE,
                "%.1f",
                args
        );
        return formatted;
    }

    /**
     * Nullable Double → String
     */
    public static final String formatOrDash(final Double value) {
        // null gives an em dash; any number is rounded to a whole-number string.
        if (value != null) {
            String s = TemperatureFormat.roundToString(value.doubleValue());
            if (s != null)
                return s;
        }
        return "\u2014";
    }
}
