/*
 * Adapter with one year per row, starting at the host's start year and running for yearSpan rows,
 * each shown in a TextView inflated from a layout resource.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennerex.offline.R;

import java.util.Locale;

public final class YearAdapter extends ItemAdapter {

    public final ScrollHost host;

    public YearAdapter(ScrollHost host) {
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return host.constraints.yearSpan;
    }

    @Override
    public final void onBindViewHolder(ChildViewHolder holder, int position) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        Object[] args = new Object[1];
        ScrollHost mvpHost = this.host;
        // Position 0 is the start year, and each later position adds one.
        int year = mvpHost.constraints.start.year + position;
        TextView textView = textHolder.textView;
        Locale locale = Locale.getDefault();
        args[0] = year;
        // %d with the default locale, so the digits follow the user's locale.
        textView.setText(String.format(locale, "%d", args));
        final Context context = textView.getContext();
        // Calendar field 1 is YEAR; the current year gets its own accessibility description.
        String description = CalendarUtils.getTodayCalendar().get(1) == year
                ? String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), year)
                : String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), year);
        textView.setContentDescription(description);
        DayDecorator decorator = mvpHost.style;
        Object style;
        if (CalendarUtils.getTodayCalendar().get(1) == year)
            style = decorator.currentYearStyle;
        else
            style = decorator.yearStyle;
        throw null;
    }

    @Override
    public final ChildViewHolder onCreateViewHolder(ViewGroup group) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        TextView view = (TextView) LayoutInflater.from(group.getContext())
                .inflate(R.layout.mtrl_calendar_year, group, false);
        return new TextViewHolder(view);
    }
}
