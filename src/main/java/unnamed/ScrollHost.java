package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * A month calendar page: a list of months (recyclerView), the day grid shown instead of the year
 * list (daySelectionView), and the view that sets the extra layout space (contentView).
 */
public class ScrollHost extends Fragment {
    /** Months further than this are jumped to and only the last few are scrolled smoothly. */
    public static final int SMOOTH_SCROLL_MAX = 3;

    public Constraints constraints;
    /** Styles of the year list (this year and the others). */
    public DayDecorator style;
    public MonthModel current;
    public RecyclerView recyclerView;
    public View daySelectionView;
    public View contentView;

    /** First month that can be shown, and how many years the calendar spans. */
    public static final class Constraints {
        public final YearMonth start;
        public final int yearSpan;

        public Constraints(YearMonth start, int yearSpan) {
            this.start = start;
            this.yearSpan = yearSpan;
        }
    }

    public static final class YearMonth {
        public final int year;
        /** Calendar.MONTH value, 0 for January. */
        public final int month;

        public YearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }

    /** Index of a month in the month list, which starts at constraints.start. */
    public final int positionOf(MonthModel month) {
        Calendar calendar = month.calendar;
        YearMonth start = this.constraints.start;
        return (calendar.get(Calendar.YEAR) - start.year) * 12 + calendar.get(Calendar.MONTH) - start.month;
    }

    /**
     * Shows the given month. A far month is jumped to first, so that at most SMOOTH_SCROLL_MAX
     * months are scrolled smoothly.
     */
    public void setCurrentMonth(MonthModel moveTo) {
        if (moveTo == null) {
            return;
        }
        final int moveToPosition = positionOf(moveTo);
        int distance = this.current != null ? moveToPosition - positionOf(this.current) : 0;
        boolean jump = Math.abs(distance) > SMOOTH_SCROLL_MAX;
        this.current = moveTo;
        if (jump && distance > 0) {
            this.recyclerView.scrollToPosition(moveToPosition - SMOOTH_SCROLL_MAX);
        } else if (jump) {
            this.recyclerView.scrollToPosition(moveToPosition + SMOOTH_SCROLL_MAX);
        }
        final RecyclerView list = this.recyclerView;
        list.post(new Runnable() {
            @Override
            public void run() {
                list.smoothScrollToPosition(moveToPosition);
            }
        });
    }
}
