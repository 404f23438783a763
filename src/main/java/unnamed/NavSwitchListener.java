package unnamed;

import android.widget.CompoundButton;

import com.fennerex.offline.nav.NavSettingsActivity;

/**
 * Listener for the two output switches of the navigation settings: kind 0 is the maneuver card on
 * the cluster, kind 1 the head-up display. The change is applied off the UI thread, with the
 * screen's current car connection (or none).
 */
public final class NavSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NavSettingsActivity activity;
    public final int kind;

    public NavSwitchListener(NavSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NavSettingsActivity activity = this.activity;
        String surface = this.kind == 0 ? "cluster" : "hud";
        new Thread(new BackgroundTask(activity, surface, isChecked, activity.tester)).start();
    }
}
