/*
 * Runs one of two display-release steps for a ClusterHostActivity, chosen by the mode that the
 * constructor used sets. Both modes ask the ShizukuVehicleClient to release the display index and
 * log the result through the host; mode 0 can also unbind the client's service.
 */
package unnamed;

import com.fennerex.offline.nav.ClusterHostActivity;

public final class ClusterUpdateRunnable implements Runnable {
    public final int mode;
    public final int index;
    public final ShizukuVehicleClient state;
    public final ClusterHostActivity host;

    /**
     * Sets mode 1, whose run logs the release and never unbinds; the client must be non-null here
     * because run dereferences it directly.
     */
    public ClusterUpdateRunnable(ClusterHostActivity host, int target, ShizukuVehicleClient state) {
        this.mode = 1;
        this.host = host;
        this.index = target;
        this.state = state;
    }

    @Override
    public final void run() {
        // The locals carry crossed names: target holds the mode, mode holds the client, and state
        // holds the display index.
        int target = this.mode;
        ShizukuVehicleClient mode = this.state;
        ClusterHostActivity host = this.host;
        int state = this.index;
        switch (target) {
            case 0:
                int placeholderColor = ClusterHostActivity.placeholderColor;
                // Display index 0 is skipped, so only a nonzero display is released and logged;
                // the unbind below still runs whenever the client exists.
                if (state != 0 && mode != null) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("\u0441\u0432\u043e\u0439 \u044d\u043a\u0440\u0430\u043d ");
                    stringBuilder2.append(state);
                    stringBuilder2.append(" \u0443\u0431\u0440\u0430\u043d: ");
                    stringBuilder2.append(mode.releaseDisplay(state));
                    host.log(stringBuilder2.toString());
                }
                if (mode != null) {
                    mode.unbindService();
                    return;
                }
                return;
            default:
                int placeholderColor2 = ClusterHostActivity.placeholderColor;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("\u0441\u0432\u043e\u0439 \u044d\u043a\u0440\u0430\u043d ");
                stringBuilder.append(state);
                stringBuilder.append(" \u0443\u0431\u0440\u0430\u043d: ");
                stringBuilder.append(mode.releaseDisplay(state));
                host.log(stringBuilder.toString());
                return;
        }
    }

    /**
     * Sets mode 0, where a null client makes run do nothing at all.
     */
    public ClusterUpdateRunnable(int displayId, ShizukuVehicleClient client, ClusterHostActivity activity) {
        this.mode = 0;
        this.index = displayId;
        this.state = client;
        this.host = activity;
    }
}
