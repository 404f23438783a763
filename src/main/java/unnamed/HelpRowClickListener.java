package unnamed;

import android.view.View;

import com.fennerex.offline.HelpActivity;

/**
 * Row click on the help screen. Action 0 opens the named group one level down; action 1 expands
 * or collapses the command with that main phrase and keeps the scroll position.
 */
public final class HelpRowClickListener implements View.OnClickListener {
    public final HelpActivity activity;
    public final String name;
    public final int action;

    public HelpRowClickListener(HelpActivity activity, String name, int action) {
        this.activity = activity;
        this.name = name;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // A new level starts scrolled to the top.
                activity.path.add(this.name);
                activity.render(false);
                break;
            default:
                if (!activity.expanded.remove(this.name)) {
                    activity.expanded.add(this.name);
                }
                activity.render(true);
                break;
        }
    }
}
