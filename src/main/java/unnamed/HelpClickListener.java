package unnamed;

import android.view.View;

import com.fennerex.offline.HelpActivity;

/**
 * Action 0 navigates up; any other value finishes the activity.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final int action;
    public final HelpActivity activity;

    public HelpClickListener(HelpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int action = this.action;
        HelpActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.navigateUp();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
