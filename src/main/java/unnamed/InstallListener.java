package unnamed;

import android.app.Activity;

/**
 * Asked during an app download whether to stop. Mode 0: stop once the install screen is gone
 * (finishing or destroyed); returns Boolean.
 */
public final class InstallListener implements Supplier {
    public final Activity activity;
    public final int mode;

    public InstallListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            default:
                return Boolean.valueOf(activity.isFinishing() || activity.isDestroyed());
        }
    }
}
