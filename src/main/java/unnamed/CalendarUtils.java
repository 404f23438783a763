package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * UTC calendars for the date picker: days are kept as UTC midnights.
 */
public final class CalendarUtils {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private CalendarUtils() {
    }

    /** A UTC calendar at the same instant as source; with null, a cleared one (epoch). */
    public static Calendar getCalendar(Calendar source) {
        Calendar utc = Calendar.getInstance(UTC);
        if (source == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(source.getTimeInMillis());
        }
        return utc;
    }

    public static Calendar copy(Calendar source) {
        return getCalendar(source);
    }

    public static Calendar copyCalendar(Calendar source) {
        return getCalendar(source);
    }

    /** Today's local date as a UTC midnight. */
    public static Calendar getTodayCalendar() {
        Calendar local = Calendar.getInstance();
        Calendar day = getCalendar(null);
        day.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    public static Calendar today() {
        return getTodayCalendar();
    }
}
