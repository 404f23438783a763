package unnamed;

import android.view.View;

import com.fennerex.offline.nav.NavSettingsActivity;

/**
 * Runs on the UI thread of the navigation settings. Kind 0 shows a finished check report in the
 * report card, which stays hidden until there is a report.
 */
public final class NavMessageTask implements Runnable {
    public final NavSettingsActivity activity;
    public final String message;
    public final int kind;

    public NavMessageTask(NavSettingsActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NavSettingsActivity activity = this.activity;
        // Nothing is shown once the screen is closing or before its views exist.
        if (activity.isFinishing() || activity.reportText == null) {
            return;
        }
        activity.reportText.setText(this.message);
        activity.reportCard.setVisibility(View.VISIBLE);
    }
}
