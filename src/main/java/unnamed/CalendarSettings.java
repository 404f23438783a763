package unnamed;

/**
 * The date picker's selection settings as the month grid needs them: the first day of the week
 * (a Calendar day constant, or 0 to follow the calendar's own setting).
 */
public class CalendarSettings {
    public int firstDayOfWeek;
}
