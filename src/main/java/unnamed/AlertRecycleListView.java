package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The item list of an alert dialog.
 */
public final class AlertRecycleListView extends ListView {
    public AlertRecycleListView(Context context) {
        super(context);
    }

    public AlertRecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
