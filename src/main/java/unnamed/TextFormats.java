package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TextFormats {
    /**
     * Every formatter uses this locale, so decimals use a comma and month names are Russian, e.g.
     * 2.5 with one decimal becomes "2,5".
     */
    public static final Locale locale = new Locale("ru", "RU");

    /**
     * A newline goes only between lines, never first. An empty line still adds a separator.
     */
    public static final void appendLine(StringBuilder builder, String line) {
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(line);
    }

    /**
     * Instant trips show a single timestamp; the rest show a start–end range. A place of "?" drops
     * the place suffix.
     */
    public static String formatTripLine(TripRecord trip) {
        String start = trip.instant ? formatDateTime(trip.startMs) : formatTimeRange(trip);
        String kwh = "+" + formatDecimal(trip.kwh, 1) + " кВт·ч";
        String place = trip.place;
        String placeSuffix = !Checks.equal(place, "?") ? Strings.prefixed("  ·  ", place) : "";
        return start + "  ·  " + kwh + placeSuffix;
    }

    public static String formatDateTime(long timestamp) {
        String dateTime = new SimpleDateFormat("d MMM HH:mm", locale).format(new Date(timestamp));
        return dateTime;
    }

    public static String formatDuration(long durationMs) {
        // Rounds to the nearest minute: 5,430,000 ms is 90.5 min, rounded to 91, giving "1 ч 31
        // мин". 30,000 ms gives "1 мин".
        int totalMinutes = (int) Math.round(durationMs / 60000.0);

        StringBuilder sb;
        if (totalMinutes >= 60) {
            int hours = totalMinutes / 60;
            totalMinutes %= 60;
            sb = new StringBuilder();
            sb.append(hours);
            sb.append(" ч ");
        } else {
            sb = new StringBuilder();
        }
        sb.append(totalMinutes);
        sb.append(" мин");
        return sb.toString();
    }

    public static String formatDistance(double distanceKm) {
        // From 100 km upward whole kilometres are shown, e.g. 123.6 gives "124 км". Below that one
        // decimal is kept, e.g. 12.34 gives "12,3 км".
        if (distanceKm >= 100.0) {
            return Math.round(distanceKm) + " км";
        }
        return formatDecimal(distanceKm, 1).concat(" км");
    }

    public static String formatMoney(double amount) {
        long rounded = Math.round(amount);
        return "≈ " + rounded + " ₽";
    }

    public static String formatDecimal(double value, int decimals) {
        String formatSpec = Strings.formatSpec(decimals, "%.", "f");
        return String.format(locale, formatSpec, new Object[]{Double.valueOf(value)});
    }

    public static String formatTimeRange(TripRecord trip) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", locale);

        // Compares calendar days as yyyyMMdd strings in the default time zone, so a trip crossing
        // midnight gets the full end date.
        boolean sameDay = Checks.equal(dayFormat.format(new Date(trip.startMs)), dayFormat.format(new Date(trip.endMs)));
        String day = formatDateTime(trip.startMs);
        String end;

        // Same day: only the end time; otherwise the full end date and time
        if (sameDay) {
            end = formatTime(trip.endMs);
        } else {
            end = formatDateTime(trip.endMs);
        }
        String range = day + " – " + end;
        return range;
    }

    public static String formatPercent(double value) {
        // Values within 0.05 of a whole number drop the decimal: 49.97 gives "50 %", but 49.9
        // gives "49,9 %".
        if (Math.abs(value - Math.round(value)) < 0.05) {
            return Math.round(value) + " %";
        }
        return formatDecimal(value, 1).concat(" %");
    }

    public static String formatTime(long timestamp) {
        String time = new SimpleDateFormat("HH:mm", locale).format(new Date(timestamp));
        return time;
    }

    public static final void appendNonEmptyLine(StringBuilder builder, String line) {
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(line);
    }

    public static final void appendNonEmptyLineCopy(StringBuilder builder, String line) {
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(line);
    }

    public static String formatRange(TripRecord2 record) {
        return formatTime(record.startMs) + "–" + formatTime(record.endMs) + "  ·  " + formatDistance(record.km);
    }
}
