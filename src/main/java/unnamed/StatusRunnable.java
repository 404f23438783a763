package unnamed;

import android.view.View;

import com.fennerex.offline.nav.NavSettingsActivity;

/**
 * Runs on the UI thread. Kind 1 shows a status message in the navigation settings' message line
 * (not before its views exist).
 */
public final class StatusRunnable implements Runnable {
    public final NavSettingsActivity activity;
    public final String message;
    public final int kind;

    public StatusRunnable(NavSettingsActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NavSettingsActivity activity = this.activity;
        if (activity.navMessage == null) {
            return;
        }
        activity.navMessage.setText(this.message);
        activity.navMessage.setVisibility(View.VISIBLE);
    }
}
