/*
 * Builds display strings in Russian for numbers, times and battery readings. Decimals use the
 * Russian locale, so the decimal separator is a comma. The `describe*` helpers return null when
 * there is nothing to show, so callers can skip the line.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class FormatUtils {
    public static final Locale LOCALE_RU = new Locale("ru", "RU");

    /**
     * The sign is added separately and the absolute value is formatted, so -3.2 becomes "-"
     * followed by the formatted 3.2.
     */
    public static String formatDecimal(double value, int decimalPlaces) {
        String sign = value < 0.0d ? "-" : "";
        String pattern = Strings.surround(decimalPlaces, "%.", "f");
        Object[] args = {Double.valueOf(Math.abs(value))};
        return sign + String.format(LOCALE_RU, pattern, Arrays.copyOf(args, 1));
    }

    /**
     * The argument is in seconds and is rounded to whole minutes first. For example, 3720 gives 62
     * minutes, which becomes "1 ч 2 мин", while 89 gives "1 мин".
     */
    public static String formatMinutes(double seconds) {
        StringBuilder sb;
        int minutes = (int) Math.round(seconds / 60.0d);
        if (minutes >= 60) {
            int hours = minutes / 60;
            minutes %= 60;
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(" ч ");
        } else {
            sb = new StringBuilder();
        }
        sb.append(minutes);
        sb.append(" мин");
        return sb.toString();
    }

    /**
     * Null and 0 give null. Codes 1 to 5 have fixed texts, and any other code is shown as a
     * generic state with its number.
     */
    public static String describeChargeState(Integer code) {
        if (code == null || code.intValue() == 0) return null;
        if (code.intValue() == 1) return "не подключён";
        if (code.intValue() == 2) return "подключён (переменный ток, AC)";
        if (code.intValue() == 3) return "подключён (быстрая зарядка, DC)";
        if (code.intValue() == 4) return "подключён (AC/DC)";
        if (code.intValue() == 5) return "подключён (разрядка в нагрузку)";
        return "состояние " + code;
    }

    public static String roundToString(double v) {
        return String.valueOf(Math.round(v));
    }

    public static String describeSwitchState(BatteryData state) {
        // Reports only when the mode has info or a positive value and its enabled flag is known;
        // otherwise it returns null.
        if ((state.modeInfo != null || (state.modeValue != null ? state.modeValue.doubleValue() : 0.0d) > 0.0d)
                && state.modeEnabled != null) {
            if (!state.modeEnabled.equals(Boolean.TRUE)) {
                return "выключен";
            }
            Number socSwitch = state.modeTarget;
            return "включён" + (socSwitch != null ? Strings.concat(", цель ", roundToString(socSwitch.doubleValue()), " %") : "");
        }
        return null;
    }

    public static String describeChargeLevel(BatteryData state) {
        // Uses the precise level first, with one decimal place. Otherwise it uses `level`, then
        // `altLevel`, rounded to a whole number.
        Number target = state.preciseLevel;
        if (target != null) {
            return formatDecimal(target.doubleValue(), 1) + " %";
        }
        Number number = state.level;
        if (number == null) {
            number = state.altLevel;
        }
        if (number != null) {
            return Strings.plus(roundToString(number.doubleValue()), " %");
        }
        return null;
    }

    public static String describeImbalance(double diff) {
        // A negative difference means no data. Up to 30 counts as even and up to 80 as a normal
        // spread; anything above gets a warning.
        if (diff < 0.0d) return "нет данных";
        if (diff <= 30.0d) return "ровно: ячейки хорошо сбалансированы";
        if (diff <= 80.0d) return "небольшой разброс, это нормально";
        return "заметный разброс: проверьте ещё раз после зарядки до 100 %, если держится — покажите сервису";
    }

    /**
     * A newline is added only before the second and later entries, so there is no leading blank
     * line.
     */
    public static final void appendLine(StringBuilder sb, String str) {
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(str);
    }

    /**
     * Both ends are rounded first, and equal results print once. For example, 3.6 and 4.4 both
     * round to 4 and give "4", while 3.4 and 3.6 give "3…4".
     */
    public static String formatRange(double minV, double maxV) {
        long minR = Math.round(minV);
        long maxR = Math.round(maxV);
        String minS = roundToString(minV);
        if (minR == maxR) {
            return minS;
        }
        String maxS = roundToString(maxV);
        return Format.concat(minS, "…", maxS);
    }
}
