/*
 * Lays out one month as a fixed block of grid cells. Cells before the first-day offset or after
 * the last day map to no date; the rest map to day numbers and epoch milliseconds taken from the
 * month's calendar. getFirstCellOffset and getLastCellIndex bound that range, and both getItem and
 * getView rely on it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennerex.offline.R;

import java.util.Calendar;

public final class CalendarDayAdapter extends BaseAdapter {

  public static final int MAX_WEEKS = CalendarUtils.getCalendar(null).getMaximum(Calendar.WEEK_OF_MONTH);
  /**
   * Enough cells for the longest month starting in the last weekday slot; for a Gregorian calendar
   * that is 31 + 7 - 1 = 37.
   */
  public static final int MAX_CELLS = CalendarUtils.getCalendar(null).getMaximum(Calendar.DAY_OF_MONTH) + CalendarUtils.getCalendar(null).getMaximum(Calendar.DAY_OF_WEEK) - 1;

  public final MonthModel month;
  public final CalendarSettings selector;
  public DayDecorator dayDecorator;

  public CalendarDayAdapter(MonthModel month, CalendarSettings dateSelector) {
    this.month = month;
    this.selector = dateSelector;
    throw null;
  }

  @Override
  public final int getCount() {
    return MAX_CELLS;
  }

  @Override
  public final Long getItem(int position) {
    // Positions outside the month's cells have no date and return null.
    if (position < getFirstCellOffset() || position > getLastCellIndex()) {
      return null;
    }
    // With an offset of 2, position 2 is day 1 and position 5 is day 4; the day is set on the
    // calendar from CalendarUtils.copy, not on month.calendar.
    int day = position - getFirstCellOffset() + 1;
    Calendar dayCalendar = CalendarUtils.copy(month.calendar);
    dayCalendar.set(Calendar.DAY_OF_MONTH, day);
    return dayCalendar.getTimeInMillis();
  }

  @Override
  public final long getItemId(int position) {
    // The id is the row index, so all cells in one week share an id.
    return position / month.daysInWeek;
  }

  @Override
  public final boolean hasStableIds() {
    return true;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    Context context = parent.getContext();
    if (dayDecorator == null) {
      dayDecorator = new DayDecorator(context);
    }

    TextView dayTextView = (TextView) view;
    if (view == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      dayTextView = (TextView) layoutInflater.inflate(R.layout.mtrl_calendar_day, parent, false);
    }

    int day = position - getFirstCellOffset();
    // Leading and trailing cells are hidden and disabled.
    if (day < 0 || day >= month.daysInMonth) {
      dayTextView.setVisibility(View.GONE);
      dayTextView.setEnabled(false);
    } else {
      int dayNumber = day + 1;
      dayTextView.setTag(month);
      dayTextView.setText(String.format(dayTextView.getResources().getConfiguration().locale, "%d", dayNumber));
      dayTextView.setVisibility(View.VISIBLE);
      dayTextView.setEnabled(true);
    }

    if (getItem(position) != null && dayTextView != null) {
      dayTextView.getContext();
      CalendarUtils.today().getTimeInMillis();
      throw null;
    }
    return dayTextView;
  }

  public final int getFirstCellOffset() {
    int offset = month.calendar.get(Calendar.DAY_OF_WEEK);
    // A positive firstDayOfWeek from the settings overrides the calendar's own first day of the
    // week.
    int firstDayOfWeek = selector.firstDayOfWeek > 0
        ? selector.firstDayOfWeek
        : month.calendar.getFirstDayOfWeek();
    int delta = offset - firstDayOfWeek;
    // A negative difference wraps by one week: with 7 days per week, a Sunday (1) start with
    // Monday (2) as the first day gives -1 + 7 = 6 blank cells.
    int lastItem = offset < firstDayOfWeek ? delta + month.daysInWeek : delta;
    return lastItem;
  }

  public final int getLastCellIndex() {
    int i = getFirstCellOffset() + month.daysInMonth;
    // The index of the last day's cell, an inclusive bound used by getItem.
    return i - 1;
  }
}
