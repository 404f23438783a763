package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * One listener for three kinds: 0 steps a calendar back a month, 1 steps it forward, and any other
 * kind passes a menu click to the toolbar's window callback.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object data;

    /**
     * The toolbar form is always kind 2. Its menu item carries the toolbar's context and title
     * and is passed to the callback on each click.
     */
    public ClickDispatcher2(ToolbarWrapper host) {
        this.kind = 2;
        this.host = host;
        Context context = host.toolbar.getContext();
        CharSequence title = host.title;
        // The toolbar's navigation (home) item: enabled, Ctrl as the shortcut modifier, no tint.
        ActionMenuItem menu = new ActionMenuItem(context, 0, android.R.id.home, 0, 0, title);
        this.data = menu;
    }

    /** The calendar form: kind 0 or 1, with the calendar's month list adapter as data. */
    public ClickDispatcher2(ScrollHost host, RecyclerView.Adapter data, int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object data = this.data;
        Object host = this.host;
        switch (kind) {
            case 0:
                ScrollHost calendarView = (ScrollHost) host;
                int firstVisibleMonth = (((LinearLayoutManager) calendarView.recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1);
                // If the target index is below zero there is no earlier month, so the click does
                // nothing.
                if (firstVisibleMonth >= 0) {
                    // The index counts months from the calendar's first month, so a January start
                    // with index 3 gives April.
                    Calendar monthCal = monthAt(calendarView, firstVisibleMonth);

                    calendarView.setCurrentMonth(new MonthModel(monthCal));
                }
                return;

            case 1:
                ScrollHost calendarView2 = (ScrollHost) host;
                LinearLayoutManager layoutManager = (LinearLayoutManager) calendarView2.recyclerView.getLayoutManager();
                // Uses the position after the first visible child. With no child this is -1 + 1 = 0.
                int firstVisible = layoutManager.findFirstVisibleItemPosition() + 1;
                int itemCount = calendarView2.recyclerView.getAdapter().getItemCount();
                // Moves only while that position is still within the adapter's item count, so the
                // last month never steps forward.
                if (firstVisible < itemCount) {
                    Calendar monthCal2 = monthAt(calendarView2, firstVisible);

                    calendarView2.setCurrentMonth(new MonthModel(monthCal2));
                }
                return;

            default:
                ToolbarWrapper wrapper = (ToolbarWrapper) host;
                Window.Callback callback = wrapper.windowCallback;
                // The click is dropped unless a callback is set and menuPrepared is true.
                if (callback != null && wrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (MenuItem) data);
                }
        }
    }

    /** The first day of the month at this index of the calendar's month list, as a UTC calendar. */
    public static Calendar monthAt(ScrollHost calendarView, int index) {
        ScrollHost.YearMonth start = calendarView.constraints.start;
        Calendar month = CalendarUtils.getCalendar(null);
        month.set(start.year, start.month, 1);
        month.add(Calendar.MONTH, index);
        return month;
    }
}
