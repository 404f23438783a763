package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.recyclerview.widget.LinearLayoutManager;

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

    public ClickDispatcher2(ScrollHost host, com.google.android.material.datepicker.c data, int kind) {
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
                int firstVisibleMonth = (((LinearLayoutManager) calendarView.recyclerView.getLayoutManager()).K0() - 1);
                // If the target index is below zero there is no earlier month, so the click does
                // nothing.
                if (firstVisibleMonth >= 0) {
                    com.google.android.material.datepicker.c adapter = (com.google.android.material.datepicker.c) data;
                    Calendar monthCal = CalendarUtils.copyCalendar(adapter.c.a_2.a_2);
                    // Field 2 is Calendar.MONTH. The index counts months from the start calendar,
                    // so a January start with index 3 gives April.
                    monthCal.add(2, firstVisibleMonth);

                    calendarView.setCurrentMonth(new MonthModel(monthCal));
                }
                return;

            case 1:
                ScrollHost calendarView2 = (ScrollHost) host;
                LinearLayoutManager layoutManager = (LinearLayoutManager) calendarView2.recyclerView.getLayoutManager();
                View firstChild = layoutManager.M0(0, layoutManager.v(), false);
                // Uses the position after the first child found. With no child this is -1 + 1 = 0.
                int firstVisible = ((firstChild == null ? -1 : LayoutManager.getPosition(firstChild)) + 1);
                int itemCount = calendarView2.recyclerView.getAdapter().a();
                // Moves only while that position is still within the adapter's item count, so the
                // last month never steps forward.
                if (firstVisible < itemCount) {
                    com.google.android.material.datepicker.c adapter2 = (com.google.android.material.datepicker.c) data;
                    Calendar monthCal2 = CalendarUtils.copyCalendar(adapter2.c.a_2.a_2);
                    monthCal2.add(2, firstVisible);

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
}
