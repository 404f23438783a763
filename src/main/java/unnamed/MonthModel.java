package unnamed;

import java.util.Calendar;

/**
 * One month of the date picker: its first day (calendar, at midnight), the number of days in a
 * week and the number of days in this month.
 */
public final class MonthModel {
    public final Calendar calendar;
    public final int daysInWeek;
    public final int daysInMonth;

    /**
     * Any day of the month will do; the given calendar is not changed.
     */
    public MonthModel(Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        this.calendar = first;
        this.daysInWeek = first.getMaximum(Calendar.DAY_OF_WEEK);
        this.daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
