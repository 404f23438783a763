package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list view of a drop-down popup. hoverResolver is the pending runnable (DispatchRunnable
 * kind 8) that clears itself and refreshes the drawable state after a hover change.
 */
public class DropDownList extends ListView {
    public Runnable hoverResolver;

    public DropDownList(Context context) {
        super(context, null, android.R.attr.dropDownListViewStyle);
    }

    /** Public so the hover runnable can refresh the selector state. */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
