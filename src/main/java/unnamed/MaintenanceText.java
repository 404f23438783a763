/*
 * Builds Russian maintenance text: how much distance, engine time and calendar time remain until
 * service, and what has accumulated since the last one. describeIntervals turns each optional
 * remaining value into one part, with overdue wording when the value is negative, then joins the
 * parts under a prefix chosen by the status level. describeMaintenance puts that summary on the
 * first line and adds mileage and engine time since the service date. pluralDays and pluralMonths
 * choose the Russian word form from the number's last digits, and the number formatters share one
 * Russian locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Хелперы текста «до ТО» и интервалов ТО. */
public abstract class MaintenanceText {
    /**
     * Shared by formatHours, formatKm and formatOf, so their grouping and decimal separators
     * follow Russian conventions.
     */
    public static final Locale locale = new Locale("ru");

    /**
     * The result has two lines: the interval summary ending in a period, then the since-service
     * line. A third note is added only when no service date was marked, saying the count starts
     * from sinceMs.
     */
    public static String describeMaintenance(DeviceStatus s) {
        long engineSinceMs = s.engineMs;
        StringBuilder sb = new StringBuilder();
        sb.append(MaintenanceText.describeIntervals(s)).append(".\n");

        double hevKmSince = s.hevKm;
        long sinceMs = s.sinceMs;
        boolean marked = s.marked;
        long markDateMs = s.markDateMs;

        String dateNote = "";
        if (marked) {
            // Runs only for a marked date. The date is shown as day.month.year in parentheses
            // after the "after service" label.
            String labelMd = new SimpleDateFormat("dd.MM.yyyy", new Locale("ru")).format(new Date(markDateMs));
            dateNote = " (" + labelMd + ")";
        }
        sb.append("После ТО" + dateNote + ": пробег HEV " + MaintenanceText.formatKm(hevKmSince) + ", ").append("моточасы " + SharedHelpers.formatDuration(engineSinceMs)).append(".");
        if (!marked) {
            sb.append("\nДата ТО не отмечена - считаем с " + SharedHelpers.formatDate(sinceMs) + ".");
        }
        return sb.toString();
    }

    /**
     * Russian plural rule: endings 11–14 take "дней", other endings in 1 take "день", endings in
     * 2–4 take "дня", and the rest take "дней". For example, 21 gives "21 день", 12 gives "12
     * дней" and 23 gives "23 дня". A negative input leaves negative remainders, so it always falls
     * to "дней". describeIntervals passes only non-negative counts.
     */
    public static String pluralDays(final long days) {
        long mod100 = days % 100;
        long mod10 = days % 10;

        final String word;
        if (11 <= mod100 && mod100 < 15) {
            word = "дней";
        } else if (mod10 == 1) {
            word = "день";
        } else if (2 <= mod10 && mod10 < 5) {
            word = "дня";
        } else {
            word = "дней";
        }

        return days + " " + word;
    }

    /**
     * Rounds to one decimal place and groups thousands. For example, 1234.56 is shown as 1234,6
     * with a group separator and the hour unit.
     */
    public static String formatHours(final double v) {
        Object[] args = Arrays.copyOf(new Object[]{v}, 1);
        return String.format(locale, "%,.1f ч", args).replace(' ', ' ');
    }

    /**
     * Rounds to whole kilometres with thousands grouping. For example, 12345.6 becomes 12346
     * grouped, followed by "км".
     */
    public static String formatKm(final double v) {
        Object[] args = Arrays.copyOf(new Object[]{v}, 1);
        return String.format(locale, "%,.0f км", args).replace(' ', ' ');
    }

    /**
     * Each of the three remaining values is optional: null skips its part, and a negative value is
     * shown as overdue by its absolute amount. When all three are null, a fixed "intervals not
     * set" text is returned without a prefix. Level 2 selects the "time for service" prefix, and
     * any other level selects "until service".
     */
    public static String describeIntervals(DeviceStatus s) {
        List<String> parts = new ArrayList<>();
        Number kmLeft = s.kmLeft;
        if (kmLeft != null) {
            double km = kmLeft.doubleValue();
            parts.add(km >= 0
                    ? formatKm(km)
                    : "пробег просрочен на " + formatKm(-km));
        }
        Number hoursLeft = s.hoursLeft;
        if (hoursLeft != null) {
            double mCount = hoursLeft.doubleValue();
            parts.add(mCount >= 0
                    ? formatHours(mCount)
                    : "моточасы просрочены на " + formatHours(-mCount));
        }
        Number days = s.daysLeft;
        if (days != null) {
            long dCount = days.longValue();
            // Forty days or more are shown as whole months, truncated by dividing by 30, so 75
            // days becomes "2 месяца", while 59 days stays "59 дней". Overdue days are always
            // shown in days.
            parts.add(dCount >= 0
                    ? (dCount >= 60
                            ? pluralMonths((int) (dCount / 30))
                            : pluralDays(dCount))
                    : "срок просрочен на " + pluralDays(-dCount));
        }
        if (parts.isEmpty()) return "Интервалы ТО не заданы";
        int level = s.level;
        return (level == 2
                ? "Пора на ТО: "
                : "До ТО: ")
                + JoinHelper.join(parts, " · ", null, null, 62);
    }

    /**
     * Uses the same last-digit rule as pluralDays. For example, 1 gives "1 месяц", 3 gives "3
     * месяца" and 11 gives "11 месяцев".
     */
    public static String pluralMonths(final int months) {
        long mod100 = months % 100;
        long mod10 = months % 10;

        final String word;
        if (11 <= mod100 && mod100 < 15) {
            word = "месяцев";
        } else if (mod10 == 1) {
            word = "месяц";
        } else if (2 <= mod10 && mod10 < 5) {
            word = "месяца";
        } else {
            word = "месяцев";
        }

        return months + " " + word;
    }

    /** Возвращает «prefix из N suffix» при положительном N, иначе только prefix. */
    public static String formatOf(int count, String prefix, String suffix) {
        // A count of zero or less returns the prefix alone. For example, 1500 gives the prefix, "
        // из ", 1500 with Russian grouping, a space and then the suffix.
        if (count > 0) {
            Object[] argsValue = new Object[]{count};
            String valueText = String.format(
                    locale,
                    "%,d",
                    Arrays.copyOf(argsValue, 1)
            ).replace(' ', ' ');
            return prefix + " из " + valueText + " " + suffix;
        }
        return prefix;
    }
}
